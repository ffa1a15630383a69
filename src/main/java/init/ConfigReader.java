/*
 * Builds three colored chat prefixes, registers them as config defaults, then returns the
 * configured values in a fixed order: chat, spy, private. read calls create first, so any key
 * missing from the file falls back to its built-in default.
 */
package init;

import Main.Core;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigReader
{

    private final Core core;
    private final FileConfiguration conf;
    private String  prefix;
    private String  spy;
    private String  msg;
    /**
     * The array has room for five entries, but read fills only indexes 0 to 2, leaving 3 and 4
     * null.
     */
    private final int arrayL = 5;

    public ConfigReader(Core core)
    {
        this.core = core;
        this.conf = core.getConfig();
    }

    public String[] read()
    {
        // Registers the defaults before the lookups below, which they back when keys are absent.
        create();
        String[] prefixes = new String[arrayL];
        
        System.out.println("Loading config...");
        
        this.prefix = conf.getString("chat.Prefix");
        this.spy = conf.getString("spy.Prefix");
        this.msg = conf.getString("private.Prefix");

        // Uses the prefix just read, so a configured chat prefix already appears here.
        core.console.sendMessage(prefix + "Config loaded!");
        
        prefixes[0] = prefix;
        prefixes[1] = spy;
        prefixes[2] = msg;

        return prefixes;
    }

    
    
    
    public void create()
    {
        this.prefix = String.format("%s[%sChat%s-%sClear%s] %s", ChatColor.DARK_GRAY, ChatColor.GOLD, ChatColor.BLACK, ChatColor.GOLD, ChatColor.DARK_GRAY, ChatColor.WHITE);
        this.spy = String.format("%s[%sSpy%s-%sChat%s] %s", ChatColor.GRAY, ChatColor.AQUA, ChatColor.BLACK, ChatColor.GOLD, ChatColor.GRAY, ChatColor.WHITE);
        // The {0} and {1} tokens are stored literally in this prefix.
        this.msg = String.format("%s[%s{0}%s->%s{1}%s] %s", ChatColor.BLACK, ChatColor.RED, ChatColor.DARK_GRAY, ChatColor.RED, ChatColor.BLACK, ChatColor.GRAY);
        
        conf.addDefault("chat.Prefix", prefix);
        conf.addDefault("spy.Prefix", spy);
        conf.addDefault("private.Prefix", msg);
        
        core.saveConfig();
        core.console.sendMessage(prefix + "Created configuration!");
    }
}
