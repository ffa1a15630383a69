// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The server console: it has every permission. */
public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		Bukkit.getServer().print("console", message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}
