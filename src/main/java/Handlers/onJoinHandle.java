/*
 * On join, kicks a player whose UUID entry in the plugin config is marked banned, using the stored
 * reason as the kick message. Otherwise it registers default settings under that UUID and saves
 * the config.
 */
package Handlers;

import Main.Core;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoinHandle implements Listener {
    private final Core core;

    public onJoinHandle(Core core) {
        this.core = core;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        FileConfiguration config = core.getConfig();
        String uid = e.getPlayer().getUniqueId().toString();
        if (config.getBoolean(uid + ".banned")) {
            e.getPlayer().kickPlayer(config.getString(uid + ".reason"));
            // Returning here skips the defaults, so a banned player's entry is left as it is.
            return;
        }
        config.addDefault(uid + ".spy", false);
        config.addDefault(uid + ".receivePMs", true);
        config.addDefault(uid + ".banned", false);
        config.addDefault(uid + ".reason", "");
        core.saveConfig();
    }
}
