// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit;

public enum Material {
	APPLE, BARRIER, COMMAND, ENDER_PEARL, GOLDEN_APPLE, LEATHER_BOOTS, REDSTONE_BLOCK, SLIME_BALL, SLIME_BLOCK, SNOW_BALL, WOOD_AXE
}
