/*
 * Checks banning, kicking and unbanning end to end: each type call feeds lines to the console,
 * reads back its "[who] text" output, and readConfig shows what config.yml kept. Words after a
 * joining name, such as op or ChatClear.ban, decide what that player may do, as the outcomes below
 * show.
 */
package Commands;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import server.ConsoleTest;

public class BanKickTest extends ConsoleTest {
	/**
	 * Bob's kick line: the typed reason comes back behind PREFIX with a period added, and the same
	 * line is expected after a rejoin and after a restart.
	 */
	private static final String BANNED = "[Bob] kicked: " + PREFIX + "Griefing am Spawn.";

	@Test
	public void banKicksAndKeepsBobOutAfterARestart() throws Exception {
		List<String> out = type("join Alice op", "join Bob", "Alice /c ban Bob Griefing am Spawn", "Alice /c ban Nobody");
		assertThat(out, hasItem(BANNED));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Spieler Bob wurde gebannt."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Dieser Spieler ist nicht online."));
		assertThat(readConfig(), containsString("banned: true\n  reason: " + PREFIX + "Griefing am Spawn.\n"));
		assertThat(type("join Bob"), hasItem(BANNED));
		// A new Console on the same folder starts with no one online, so only what config.yml kept
		// can still keep Bob out.
		start();
		assertThat(type("join Bob", "join Carl", "console c ban Carl"), hasItem(BANNED));
		assertThat(type("join Carl"), hasItem("[Carl] kicked: " + PREFIX + "You were banned!"));
	}

	@Test
	public void onlyAnOpMayBanKickOrUnban() throws Exception {
		List<String> out = type("join Alice op", "join Bob ChatClear.Use ChatClear.ban", "Alice /c spy", "Bob /c ban Alice");
		assertThat(out, hasItem("[Bob] kicked: " + PREFIX + "Versuche es erst garnicht!"));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Bob wollte versuchen zu bannen!"));
		assertThat(type("join Bob ChatClear.Use", "Bob /c kick Alice"), hasItem("[Alice] " + PREFIX + "Bob wollte versuchen zu kicken!"));
		assertThat(type("join Bob ChatClear.Use", "Bob /c unban Alice"), hasItem("[Alice] " + PREFIX + "Bob wollte versuchen zu entbannen!"));
	}

	@Test
	public void kickWithTheDefaultOrTheGivenReason() throws Exception {
		assertThat(type("join Alice op", "join Bob", "Alice /c kick Bob"), hasItem("[Bob] kicked: " + PREFIX + "Du wurdest gekickt!"));
		// The lowercase "bob" still finds Bob, and "bitte ruhig" gains a period, while "Ruhe!" on
		// the next line already ends in "!" and stays as typed.
		assertThat(type("join Bob", "Alice /c kick bob bitte ruhig"), hasItem("[Bob] kicked: " + PREFIX + "bitte ruhig."));
		assertThat(type("join Bob", "Alice /c kick Bob Ruhe!"), hasItem("[Bob] kicked: " + PREFIX + "Ruhe!"));
	}

	@Test
	public void unbanLetsBobJoinAgain() throws Exception {
		type("join Alice op", "join Bob", "Alice /c ban Bob Griefing");
		start();
		List<String> out = type("join Alice op", "Alice /c unban Bob", "join Bob", "Bob hallo");
		assertThat(out, hasItem("[Alice] " + PREFIX + "Spieler Bob wurde entbannt."));
		assertThat(out, hasItem("[Alice] <Bob> hallo"));
		assertThat(readConfig(), containsString("banned: false"));
	}

	@Test
	public void joinKicksABannedPlayerAndGivesTheOthersTheirDefaults() throws Exception {
		// The key is the name-based UUID of "OfflinePlayer:Bob", which the console has to give Bob
		// for this entry to kick him.
		String bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
		// No start has run yet, and Files.write does not create the missing plugins/ChatClear
		// folder.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), (bob + ":\n  banned: true\n  reason: Tschuess.\n").getBytes(StandardCharsets.UTF_8));
		assertThat(type("join Bob"), hasItem("[Bob] kicked: Tschuess."));
		// Carl has no entry, yet his first spy toggle turns spy on and his first pm toggle turns
		// PMs off, so he starts with spy off and PMs on.
		List<String> out = type("join Carl ChatClear.Use ChatClear.spy ChatClear.pm", "Carl /c spy", "Carl /c pm");
		assertThat(out, hasItem("[Carl] " + PREFIX + "Spychat wurde auf §aaktiv §r gesetzt."));
		assertThat(out, hasItem("[Carl] " + PREFIX + "Private Nachrichten wurden auf §cinaktiv §rgesetzt."));
		assertThat(out, not(hasItem(containsString("kicked"))));
	}
}
