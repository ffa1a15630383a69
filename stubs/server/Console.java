// Stand-in for a Minecraft server and its console (no server is rebuilt here): it loads the plug-in as a
// server does and plays the players' part, one line of standard input at a time (the lines: README.md).
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private final Server server;
	private final JavaPlugin plugin;
	/** Each command's name under its own name and each of its aliases, as plugin.yml declares them. */
	private final Map<String, String> commands = new HashMap<>();
	private final List<Block> signs = new ArrayList<>();

	/** Starts the server in the folder and loads the plug-in: reads plugin.yml, creates its main class, calls onEnable. */
	@SuppressWarnings("unchecked")
	public Console(File folder, PrintStream out) throws ReflectiveOperationException {
		server = new Server(out);
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		server.dataFolder = new File(folder, "plugins/" + description.get("name"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), command.getKey());
			for (Object alias : (List<Object>) command.getValue().getOrDefault("aliases", Collections.emptyList())) {
				commands.put(alias.toString(), command.getKey());
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			if (words[0].equals("join")) {
				String[] join = rest.split(" ");
				boolean op = join.length > 1 && join[1].equals("op");
				Player player = new Player(join[0], op, Arrays.asList(join).subList(op ? 2 : 1, join.length));
				server.join(player);
				fire(new PlayerJoinEvent(player));
			} else if (words[0].equals("console")) {
				command(server.getConsoleSender(), rest);
			} else if (server.getPlayer(words[0]) == null) {
				server.print("server", words[0] + " is not online");
			} else {
				act(server.getPlayer(words[0]), rest);
			}
		} catch (RuntimeException e) {
			server.print("server", e.toString());
		}
	}

	private void act(Player player, String rest) {
		String[] words = rest.split(" ");
		if (rest.startsWith("/")) {
			fire(new PlayerCommandPreprocessEvent(player, rest));
			// The command runs even if a handler cancels the preprocess event, using the line as
			// typed; on Bukkit a cancelled event stops the command, and a changed message is what
			// runs.
			command(player, rest.substring(1));
		} else if (rest.startsWith("click ")) {
			Inventory inventory = player.getOpenInventory();
			int slot = Integer.parseInt(words[1]);
			fire(new InventoryClickEvent(player, inventory, inventory.getItem(slot), !rest.endsWith(" right")));
		} else if (rest.startsWith("sign ")) {
			String[] typed = rest.substring(5).split("\\|", -1);
			String[] lines = {"", "", "", ""};
			System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, lines.length));
			fire(new SignChangeEvent(player, lines));
			// The sign is kept even if a handler cancels the event, where Bukkit leaves a
			// cancelled sign's text unchanged.
			signs.add(new Block(new Sign(lines)));
			server.print("server", "sign " + signs.size() + ": " + String.join("|", lines));
		} else if (rest.startsWith("use ")) {
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, signs.get(Integer.parseInt(words[1]) - 1)));
		} else {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
			fire(chat);
			if (!chat.isCancelled()) {
				// Every online player gets the line, on this thread; on Bukkit the event runs off
				// the main thread, and its recipients and format decide who gets what.
				for (Player listener : server.getOnlinePlayers()) {
					listener.sendMessage("<" + player.getName() + "> " + rest);
				}
			}
		}
	}

	private void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String name = commands.get(words[0].toLowerCase());
		if (name == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// No permission from plugin.yml is tested, and a false return sends no usage message,
		// unlike Bukkit, which does both.
		plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Runs the server in the folder given, else in the working directory, until standard input ends. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		System.setOut(out);
		Console console = new Console(new File(args.length > 0 ? args[0] : "."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				console.run(line);
			}
		}
	}
}
