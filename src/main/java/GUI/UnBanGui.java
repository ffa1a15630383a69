/*
 * Lists banned players in an "Unban" inventory and clears a ban on click. gui walks every offline
 * player the server knows and adds a named golden apple for each one whose "<uuid>.banned" flag is
 * true, with Exit in the last slot. The listener resolves the clicked name back to a UUID, resets
 * banned and reason, saves, and rebuilds the menu so the entry disappears.
 */
package GUI;

import Main.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UnBanGui implements Listener {
	
	Core core;
	
	public UnBanGui(Core core) {
		this.core = core;
	}

	public void gui(Player p) {
		// enough full rows for every known player plus the exit slot
		int size = (core.getServer().getOfflinePlayers().length / 9 + 1) * 9;
		Inventory i = Bukkit.createInventory(null, size, "Unban");
		
		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);
		
		ItemStack player = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta PlayerM = player.getItemMeta();

		// Banned players fill slots from 0, while size is based on all known players. For example,
		// 20 known players give size 27, with exit at slot 26.
		int current = 0;
		for(OfflinePlayer po : core.getServer().getOfflinePlayers()) {
			
			String uid = po.getUniqueId().toString();
			
			if(core.getConfig().getBoolean(uid + ".banned")) {
				
				PlayerM.setDisplayName(po.getName());
				player.setItemMeta(PlayerM);
				i.setItem(current, player);
				current++;
			}
			
		}
		i.setItem(size - 1, exit);
		p.openInventory(i);
	}
	
	@EventHandler
	public void onGuiInteract(InventoryClickEvent e) {

		if(e.getInventory().getName().equalsIgnoreCase("unban") && e.getCurrentItem().hasItemMeta() && e.isLeftClick()) {
			
			e.setCancelled(true);
			
			String plr = e.getCurrentItem().getItemMeta().getDisplayName();
			String uid = core.getServer().getOfflinePlayer(plr).getUniqueId().toString();
			
			FileConfiguration config = core.getConfig();
			
			if(plr.equalsIgnoreCase("exit")) {
				e.getWhoClicked().closeInventory();
				return;
			}
			
			// Both keys are reset and saved before the menu is rebuilt, so the refreshed list no
			// longer shows this player.
			config.set(uid + ".banned", false);
			config.set(uid + ".reason", "");
			
			core.saveConfig();
			
			gui((Player) e.getWhoClicked());
			
		} else if(e.getInventory().getName().equalsIgnoreCase("unban")) {
			e.setCancelled(true);
		}
		
	}
}
