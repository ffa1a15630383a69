/*
 * Builds two chest menus: a list of online players, and a per-player menu that offers kick and ban
 * according to the viewer's permissions. The click listener tells them apart by inventory title. A
 * click in "BanGui" opens the second menu, titled with the clicked player's name, and remembers
 * that name in PlayerName. A click in a menu whose title equals PlayerName then kicks or bans that
 * player; ban writes the flag and reason to the config before kicking. PlayerName is a single
 * field shared by every viewer of this listener.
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

public class BanGui implements Listener {

	private final Core core;
	/**
	 * Holds the name last picked from the player list by any viewer; clicks in the second menu are
	 * matched against it.
	 */
	private String PlayerName = "";

	public BanGui(Core core) {
		this.core = core;
	}

	public void gui(Player p) {

		// enough full rows for every online player plus the exit slot
		int size = (core.getServer().getOnlinePlayers().size() / 9 + 1) * 9;
		Inventory i = Bukkit.createInventory(null, size, "BanGui");

		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);

		ItemStack head = new ItemStack(Material.APPLE);
		ItemMeta headmeta = head.getItemMeta();

		// Slots fill from 0 in iteration order, and the exit barrier takes the last slot. For
		// example, 9 players give size 18, with exit at slot 17.
		int current = 0;
		for (Player p1 : core.getServer().getOnlinePlayers()) {
			headmeta.setDisplayName(p1.getName());
			head.setItemMeta(headmeta);
			i.setItem(current, head);
			current++;
		}
		i.setItem(size - 1, exit);
		p.openInventory(i);
	}

	public void openBanKick(Player p, String name) {

		Inventory i = Bukkit.createInventory(null, 9, name);

		ItemStack ban = new ItemStack(Material.WOOD_AXE);
		ItemMeta banmeta = ban.getItemMeta();
		banmeta.setDisplayName("Ban " + name);
		ban.setItemMeta(banmeta);

		ItemStack kick = new ItemStack(Material.LEATHER_BOOTS);
		ItemMeta kickmeta = kick.getItemMeta();
		kickmeta.setDisplayName("Kick " + name);
		kick.setItemMeta(kickmeta);

		ItemStack exit = new ItemStack(Material.BARRIER);
		ItemMeta exitmeta = exit.getItemMeta();
		exitmeta.setDisplayName("Exit");
		exit.setItemMeta(exitmeta);

		// Buttons start at slot 3 and pack rightward. A viewer with only ban permission sees ban
		// at 3; a viewer with both sees kick at 3 and ban at 4. Exit stays at 8.
		int index = 3;

		if (p.hasPermission("ChatClear.kick")) {
			i.setItem(index, kick);
			index++;
		}
		if (p.hasPermission("ChatClear.ban")) {
			i.setItem(index, ban);
			index++;
		}

		i.setItem(8, exit);
		p.openInventory(i);

	}

	public void kick(Player p) {
		p.kickPlayer(core.prefix + "Du wurdest gekickt.");
	}

	public void ban(Player p) {

		FileConfiguration config = core.getConfig();
		String uid = p.getUniqueId().toString();

		config.set(uid + ".banned", true);
		config.set(uid + ".reason", core.prefix + "Du wurdest gebannt.");
		core.saveConfig();
		p.kickPlayer(core.prefix + "Du wurdest gebannt.");
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		// Only clicks on items with meta are handled. The display name is the listed player's
		// name, except on the Exit barrier.
		if (e.getInventory().getName().equalsIgnoreCase("bangui") && e.getCurrentItem().hasItemMeta()) {
			e.setCancelled(true);
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("exit")) {
				e.getWhoClicked().closeInventory();
				return;
			}
			openBanKick((Player) e.getWhoClicked(), e.getCurrentItem().getItemMeta().getDisplayName());
			// Recorded so that the next click, made in the menu just opened with this title, can
			// find its target.
			PlayerName = e.getCurrentItem().getItemMeta().getDisplayName();
		} else if (e.getInventory().getName().equalsIgnoreCase(PlayerName) && e.getCurrentItem().hasItemMeta()) {

			e.setCancelled(true);

			// Lowercased so the contains checks below match the "Kick " and "Ban " labels.
			String ItemName = e.getCurrentItem().getItemMeta().getDisplayName().toLowerCase();

			// Looks up the stored name among online players; both kick and ban act on the result.
			Player p = core.getServer().getPlayer(PlayerName);

			if (ItemName.equalsIgnoreCase("exit")) {
				e.getWhoClicked().closeInventory();
			} else if (ItemName.contains("kick")) {
				kick(p);
			} else if (ItemName.contains("ban")) {
				ban(p);
			}

		}
	}
}
