/*
 * Turns signs into control panels. When a permitted player writes [chat] on the first line, that
 * line is replaced with the plugin prefix and a known action word on line two is normalised.
 * Right-clicking a sign whose first line matches the prefix, ignoring colours, runs the action on
 * line two after its own permission check. The actions toggle the shared chat flag, open the ban,
 * unban or settings menus held by the core, or clear every player's chat.
 */
package Handlers;

import Main.Core;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class onSignChange implements Listener {
    private final Core core;

    public onSignChange(Core core) {
        this.core = core;
    }

    @EventHandler
    public void onPlace(SignChangeEvent e) {
        Player p = e.getPlayer();
        if (!p.hasPermission("ChatClear.Signs")) return;
        // Matching is case-insensitive; lines after the second are left as typed, and an
        // unrecognised action word stays unchanged.
        if (e.getLine(0).equalsIgnoreCase("[chat]")) {
            e.setLine(0, core.prefix);
            if (e.getLine(1).equalsIgnoreCase("chat")) {
                e.setLine(1, "chat");
            } else if (e.getLine(1).equalsIgnoreCase("ban") || e.getLine(1).equalsIgnoreCase("kick")) {
                e.setLine(1, "ban/kick");
            } else if (e.getLine(1).equalsIgnoreCase("settings")) {
                e.setLine(1, "settings");
            } else if (e.getLine(1).equalsIgnoreCase("unban")) {
                e.setLine(1, "unban");
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!(e.getClickedBlock().getState() instanceof Sign)) return;
        Sign sign = (Sign) e.getClickedBlock().getState();
        // Colour codes are stripped on both sides so the sign's first line matches the prefix
        // regardless of formatting.
        if (ChatColor.stripColor(sign.getLine(0)).equalsIgnoreCase(ChatColor.stripColor(core.prefix))) {
            if (sign.getLine(1).equalsIgnoreCase("chat")) {
                if (!e.getPlayer().hasPermission("ChatClear.chat")) {
                    e.getPlayer().sendMessage(core.prefix + "Nicht genuegend Rechte!");
                    return;
                }
                String msg = "inaktiv";
                // Line three chooses the new state: on or off sets it directly, and any other text
                // flips the current value. For example, a blank third line while chat is active
                // turns chat off.
                if (sign.getLine(2).equalsIgnoreCase("on")) {
                    core.chatActive = true;
                } else if (sign.getLine(2).equalsIgnoreCase("off")) {
                    core.chatActive = false;
                } else {
                    core.chatActive = !core.chatActive;
                }
                if (core.chatActive) msg = "aktiv";
                e.getPlayer().sendMessage(core.prefix + "Der chat ist nun §b" + msg + "§r.");
            } else if (sign.getLine(1).equalsIgnoreCase("ban/kick")) {
                if (!(e.getPlayer().hasPermission("ChatClear.ban") || e.getPlayer().hasPermission("ChatClear.kick"))) {
                    e.getPlayer().sendMessage(core.prefix + "Nicht genuegend Rechte!");
                    return;
                }
                core.banGui.gui(e.getPlayer());
            } else if (sign.getLine(1).equalsIgnoreCase("clear")) {
                // Unlike the other actions, this one requires both permissions.
                if (!(e.getPlayer().hasPermission("ChatClear.clear") && e.getPlayer().hasPermission("ChatClear.clear.over"))) {
                    e.getPlayer().sendMessage(core.prefix + "Nicht genuegend Rechte!");
                    return;
                }
                for (Player p : core.getServer().getOnlinePlayers()) {
                    // A hundred blank lines push earlier messages out of each player's visible
                    // chat before the notice is shown.
                    for (int i = 0; i < 100; i++) {
                        p.sendMessage("");
                    }
                    p.sendMessage(core.prefix + "Chat wurde von §c" + e.getPlayer().getName() + "§r geleert.");
                }
            } else if (sign.getLine(1).equalsIgnoreCase("unban")) {
                if (!e.getPlayer().hasPermission("ChatClear.ban")) {
                    e.getPlayer().sendMessage(core.prefix + "Nicht genuegend Rechte!");
                    return;
                }
                core.unBanGui.gui(e.getPlayer());
            } else if (sign.getLine(1).equalsIgnoreCase("settings")) {
                if (!e.getPlayer().hasPermission("ChatClear.settings")) {
                    e.getPlayer().sendMessage(core.prefix + "Nicht genuegend Rechte!");
                    return;
                }
                core.gui.open(e.getPlayer());
            }
        }
    }
}
