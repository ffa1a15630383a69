// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.block;

public class Block {
	private final BlockState state;

	public Block(BlockState state) {
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}
}
