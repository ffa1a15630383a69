/*
 * Provides a player settings menu and an admin menu as inventories, both driven by one click
 * listener. The listener matches on the inventory title and on substrings of the clicked item's
 * display name. The player menu shows the spy and PM toggles as green slime or red redstone
 * blocks, according to booleans stored under the player's UUID in the plugin config. On a click,
 * the listener flips the matching key, reports the new state and reopens the menu so the icon
 * refreshes. The admin menu toggles core.chatActive, clears chat for players without the bypass
 * permission, or returns to the player menu.
 */
package GUI;

import Main.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Settings implements Listener {
	
	
	private final Core core;
	
	public Settings(Core core) {
		this.core = core;
	}

	@SuppressWarnings("deprecation")
	public void open(Player p) {

		FileConfiguration config = core.getConfig();

		Inventory i = Bukkit.createInventory(null, 9, "Settings");

		ItemStack SpyChat = null;
		ItemMeta SpyChatM = null;

		// An unset key reads as false, so a new player starts with the red inactive icon.
		if (config.getBoolean(p.getUniqueId().toString() + ".spy")) {
			SpyChat = new ItemStack(Material.SLIME_BLOCK);
			SpyChatM = SpyChat.getItemMeta();
			SpyChatM.setDisplayName("§aSpyChat aktiv!");
			SpyChat.setItemMeta(SpyChatM);
		} else {
			SpyChat = new ItemStack(Material.REDSTONE_BLOCK);
			SpyChatM = SpyChat.getItemMeta();
			SpyChatM.setDisplayName("§cSpyChat inaktiv!");
			SpyChat.setItemMeta(SpyChatM);
		}

		ItemStack PMs = null;
		ItemMeta PMsM = null;

		if (config.getBoolean(p.getUniqueId().toString() + ".receivePMs")) {
			PMs = new ItemStack(Material.SLIME_BLOCK);
			PMsM = PMs.getItemMeta();
			PMsM.setDisplayName("§aPMs aktiv!");
			PMs.setItemMeta(PMsM);
		} else {
			PMs = new ItemStack(Material.REDSTONE_BLOCK);
			PMsM = PMs.getItemMeta();
			PMsM.setDisplayName("§cPMs inaktiv!");
			PMs.setItemMeta(PMsM);
		}


		ItemStack admin = new ItemStack(Material.COMMAND);
		ItemMeta adminmeta = admin.getItemMeta();
		adminmeta.setDisplayName("Admin Settings");
		admin.setItemMeta(adminmeta);
		
		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);
		
		// Permitted toggles fill slots from 0 without gaps; for example, a player with only the PM
		// permission sees it in slot 0. Admin and exit keep the fixed slots 7 and 8.
		int index = 0;
		
		if(p.hasPermission("ChatClear.spy")) {
			i.setItem(index, SpyChat);
			index++;
		}
		
		if(p.hasPermission("ChatClear.pm")) {
			i.setItem(index, PMs);
			index++;
		}
		
		if(p.hasPermission("ChatClear.admin"))
			i.setItem(7, admin);
		
		i.setItem(8, exit);

		p.openInventory(i);

	}

	public void openAdmin(Player p) {
		
		Inventory i = Bukkit.createInventory(null, 9, "Admin Settings");
		
		ItemStack chat = null;
		ItemMeta chatmeta = null;
		
		// The icon and label reflect chatActive as read at each opening, so reopening after a
		// toggle shows the new state.
		if(core.chatActive) {
			chat = new ItemStack(Material.SLIME_BALL);
			chatmeta = chat.getItemMeta();
			chatmeta.setDisplayName("§aChat aktiv!");
			chat.setItemMeta(chatmeta);
		} else {
			chat = new ItemStack(Material.SNOW_BALL);
			chatmeta = chat.getItemMeta();
			chatmeta.setDisplayName("§cChat inaktiv!");
			chat.setItemMeta(chatmeta);
		}

		
		ItemStack clear = new ItemStack(Material.ENDER_PEARL);
		ItemMeta clearmeta = clear.getItemMeta();
		clearmeta.setDisplayName("§3Clear chat");
		clear.setItemMeta(clearmeta);
		
		ItemStack back = new ItemStack(Material.BARRIER);
		ItemMeta backmeta = back.getItemMeta();
		backmeta.setDisplayName("Zurueck");
		back.setItemMeta(backmeta);
		
		i.setItem(0, chat);
		i.setItem(1, clear);
		i.setItem(8, back);
		p.openInventory(i);
		
		
	}

	/**
	 * Inverts the stored spy flag; the click handler reads the key back right after to choose its
	 * message.
	 */
	public void spychat(Player p) {

		FileConfiguration config = core.getConfig();

		config.set(p.getUniqueId().toString() + ".spy", !config.getBoolean(p.getUniqueId().toString() + ".spy"));

	}

	public void pms(Player p) {

		FileConfiguration config = core.getConfig();

		config.set(p.getUniqueId().toString() + ".receivePMs",
				!config.getBoolean(p.getUniqueId().toString() + ".receivePMs"));

	}

	@EventHandler
	public void onInventoryClicked(InventoryClickEvent e) {

		// Only left clicks are handled. The click is cancelled first, so items stay in the menu.
		if (e.isLeftClick() && e.getInventory().getName().equalsIgnoreCase("settings")) {

			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();

			String uid = p.getUniqueId().toString();
			ItemStack item = e.getCurrentItem();
			String itemName = item.getItemMeta().getDisplayName();
			// Defaults to "inaktiv" and becomes "aktiv" only if the flag reads true after the
			// toggle.
			String t = "inaktiv";

			// Labels carry color codes, so matching uses lowercased substrings rather than
			// equality. For example, "§aSpyChat aktiv!" lowercases to a string containing "spy".
			if (itemName.toLowerCase().contains("spy")) {
				spychat(p);
				if (core.getConfig().getBoolean(uid + ".spy"))
					t = "aktiv";
				p.sendMessage(core.prefix + "Spychat ist nun §b" + t);
				// Reopening rebuilds the menu from the config, so the icon shows the flipped
				// state.
				open(p);
			} else if (itemName.toLowerCase().contains("pm")) {
				pms(p);
				if (core.getConfig().getBoolean(uid + ".receivePMs"))
					t = "aktiv";
				p.sendMessage(core.prefix + "Privatnachrichten sind nun §b" + t);
				open(p);
			} else if (itemName.toLowerCase().contains("admin")) {
				if(!p.hasPermission("ChatClear.Admin")) {
					p.sendMessage(core.prefix + "Versuch es erst garnicht!");
					p.closeInventory();
					return;
				}
				openAdmin(p);
			} else if (itemName.toLowerCase().contains("exit")) {
				p.closeInventory();
			}
			

		} else if (e.isLeftClick() && e.getInventory().getName().equalsIgnoreCase("admin settings")) {

			e.setCancelled(true);
			Player p = (Player) e.getWhoClicked();
			ItemStack item = e.getCurrentItem();
			String itemName = item.getItemMeta().getDisplayName();
			
			// This is checked before the chat branch because "§3Clear chat" also contains "chat";
			// in the other order, clicking clear would toggle chat instead.
			if(itemName.toLowerCase().contains("clear")) {
				for (Player p1 : core.getServer().getOnlinePlayers()) {
					
					// Players with the bypass permission keep their history and get a notice
					// instead.
					if(p1.hasPermission("ChatClear.ByPassClear")) {
						p1.sendMessage(core.prefix + "Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin.");
						continue;
					}
					
					// Sends 100 empty lines to push earlier messages out of view, then names who
					// cleared the chat.
					for(int i = 0; i < 100 ; i++) {
						p1.sendMessage("");
					}
					p1.sendMessage(core.prefix + "Der chat wurde von " + p.getName() + " geleert.");
					
				}
				openAdmin(p);
				return;
			}
			if (itemName.toLowerCase().contains("chat")) {
				// Flips the flag on the core object; the reopened admin menu below reads it to
				// pick its icon.
				core.chatActive = !core.chatActive;
				if(core.chatActive) {
					p.sendMessage(core.prefix + "Chat ist nun §aaktiv§r.");
				} else {
					p.sendMessage(core.prefix + "Chat ist nun §cinaktiv§r.");
				}
				openAdmin(p);
			} else if(itemName.toLowerCase().contains("zurueck")) {
				
				open(p);
				
			}
		}
	}
}
