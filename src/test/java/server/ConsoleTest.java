package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs the console in a fresh folder, as the README's start command does, and reads back what it printed. */
public abstract class ConsoleTest {
	/**
	 * Expected default prefix; a Prefix in the config replaces it, as CoreTest shows.
	 */
	protected static final String PREFIX = "§8[§6Chat§0-§6Clear§8] §f";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	/** Starts the server (again) on the same folder; gives the start-up lines. */
	protected List<String> start() throws Exception {
		// A new Console on the same folder keeps the config written so far, which is how restarts
		// are tested.
		console = new Console(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		return printed();
	}

	/** Types the lines into the console; gives what they printed. */
	protected List<String> type(String... lines) throws Exception {
		// Typing before start() starts the server first.
		if (console == null) {
			start();
		}
		for (String line : lines) {
			console.run(line);
		}
		return printed();
	}

	private List<String> printed() {
		// With nothing printed, this gives one empty line rather than an empty list.
		List<String> lines = Arrays.asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n"));
		// Reset so each call gives only what was printed since the last one.
		out.reset();
		return lines;
	}

	protected File config() {
		return new File(folder.getRoot(), "plugins/ChatClear/config.yml");
	}

	protected String readConfig() throws Exception {
		return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
	}
}
