/*
 * Echoes each command a player issues, prefixed with the spy prefix, to the console and to online
 * players who hold the spy permission and have their spy flag set in the config.
 */
package Handlers;

import Main.Core;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class onCommandPreProcess implements Listener {
    private final Core core;
    public onCommandPreProcess(Core core) {
        this.core = core;
    }

    @EventHandler()
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player exec = e.getPlayer();
        String toSend = core.spy + String.format("%s%s %shat %s%s %sausgefuehrt!",
                ChatColor.RED, exec.getName(),
                ChatColor.RESET, ChatColor.RED, e.getMessage(), ChatColor.RESET);
        core.console.sendMessage(toSend);
        for (Player p : core.getServer().getOnlinePlayers()) {
            if (p.hasPermission("ChatClear.Spy")) {
                // The flag is read per player UUID; a missing key reads as false, so spying must
                // be switched on explicitly.
                if (core.getConfig().getBoolean(p.getUniqueId().toString() + ".spy")) {
                    // The issuing player never gets their own command echoed back.
                    if (p.getUniqueId().equals(exec.getUniqueId())) continue;
                    p.sendMessage(toSend);
                }
            }
        }
    }
}
