// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = new ItemStack(item);
	}

	/** The title and each filled slot with its display name, as the console shows them. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("inventory " + title);
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text.append(" | ").append(slot).append(" ").append(items[slot].getItemMeta().getDisplayName());
			}
		}
		return text.toString();
	}
}
