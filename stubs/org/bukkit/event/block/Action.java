// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
