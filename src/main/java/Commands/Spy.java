/*
 * Flips the boolean at "<uuid>.spy" in the plugin config; an unset key reads as false, so the
 * first toggle turns it on.
 */
package Commands;

import Main.Core;

import org.bukkit.entity.Player;

public class Spy {
	
	private final String prefix;
	
	private final Core core;
	
	public Spy(Core core) {
		this.prefix = core.spy;
		this.core = core;
	}
	
	public void toggle(Player sender) {
		
		core.getConfig().set(sender.getUniqueId().toString() + ".spy", !core.getConfig().getBoolean(sender.getUniqueId().toString() + ".spy"));
		
	}

}
