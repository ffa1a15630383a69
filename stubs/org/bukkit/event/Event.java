// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** The events here all come from a player, and any of them may be cancelled. */
public abstract class Event {
	private final Player player;
	/**
	 * Bukkit keeps this in Cancellable events only.
	 */
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
