// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements OfflinePlayer, CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private Inventory open;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		for (String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
	}

	/** Derived from the name, as on a server in offline mode. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		if (Bukkit.getServer().getOnlinePlayers().contains(this)) {
			Bukkit.getServer().print(name, message);
		}
	}

	public void kickPlayer(String reason) {
		Bukkit.getServer().print(name, "kicked: " + reason);
		Bukkit.getServer().quit(this);
	}

	/**
	 * Gives the inventory itself, or null before one is opened or after it is closed; Bukkit gives
	 * an InventoryView, which is the player's own view when no other window is open.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.getServer().print(name, inventory.toString());
	}

	public void closeInventory() {
		open = null;
		Bukkit.getServer().print(name, "inventory closed");
	}
}
