// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final ItemStack item;
	private final boolean left;

	public InventoryClickEvent(Player player, Inventory inventory, ItemStack item, boolean left) {
		super(player);
		this.inventory = inventory;
		this.item = item;
		this.left = left;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return item;
	}

	/**
	 * Bukkit gives a HumanEntity here, not a Player.
	 */
	public Player getWhoClicked() {
		return getPlayer();
	}

	public boolean isLeftClick() {
		return left;
	}
}
