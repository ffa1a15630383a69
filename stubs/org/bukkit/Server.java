// Stand-in for the Bukkit API (no registry serves it): only what ChatClear and the console call.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PrintStream out;
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> online = new ArrayList<>();
	private final Map<String, Player> known = new LinkedHashMap<>();
	/** The plug-in's data folder, set before its class is created, as a real server's class loader arranges. */
	public File dataFolder;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** What the console shows: a line for the player, the console or the server itself. */
	public void print(String who, String text) {
		out.println("[" + who + "] " + text);
	}

	public void join(Player player) {
		online.add(player);
		known.put(player.getName().toLowerCase(), player);
	}

	public void quit(Player player) {
		online.remove(player);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** Whoever joined under that name, else a player of that name who never did. */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = known.get(name.toLowerCase());
		return player != null ? player : new Player(name, false, Collections.<String>emptyList());
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return known.values().toArray(new OfflinePlayer[0]);
	}
}
