/*
 * Cancels chat messages while the core's shared chatActive flag is false, unless the sender holds
 * the bypass permission, and tells the blocked sender that chat is off.
 */
package Handlers;

import Main.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class onChat implements Listener {
    Core core;
    public onChat(Core core) {
        this.core = core;
    }

    @EventHandler
    public void chatEvent(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // The bypass permission lets a message through even while chat is off.
        if (!p.hasPermission("ChatClear.BypassChatOff") && !core.chatActive) {
            e.setCancelled(true);
            p.sendMessage(core.prefix + "Der chat ist momentan §cdeaktiviert§r.");
        }
    }
}
