/*
 * Covers the main /c commands as a player or the console sees them: start-up and config loading,
 * help pages, spy and PM toggles, private messages, turning chat off, clearing and broadcasting.
 * Each test gets an empty temporary folder, so the first start or type call creates config.yml
 * there.
 */
package Main;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import server.ConsoleTest;

public class CoreTest extends ConsoleTest {
	@Test
	public void startCreatesAndLoadsTheConfigWithTheAdminsPrefix() throws Exception {
		// The empty folder makes this first start create the config before it loads it.
		List<String> out = start();
		assertThat(out, hasItem("[console] " + PREFIX + "Created configuration!"));
		assertThat(out, hasItem("[console] " + PREFIX + "Config loaded!"));
		// The rewritten file holds only the prefix, and after the restart that prefix replaces
		// PREFIX both on the console and in help output.
		Files.write(config().toPath(), "chat:\n  Prefix: '[Mein Server] '\n".getBytes(StandardCharsets.UTF_8));
		assertThat(start(), hasItem("[console] [Mein Server] Config loaded!"));
		assertThat(type("join Alice op", "Alice /c help 1"), hasItem("[Alice] [Mein Server] -----HELP 1/2-----"));
	}

	@Test
	public void helpPages() throws Exception {
		// Alice sends a bare /c, a page number, no number and the non-number x; Carl with only
		// ChatClear.Use and Dora with nothing are refused.
		List<String> out = type("join Alice op", "join Carl ChatClear.Use", "join Dora", "Alice /c", "Alice /c help 2",
				"Alice /c help", "Alice /c help x", "Carl /c help 1", "Dora /c help 1");
		assertThat(out, hasItem("[Alice] " + PREFIX + "-----HELP 1/2-----"));
		assertThat(out, hasItem("[Alice] " + PREFIX + "-----HELP 2/2-----"));
		assertThat(out, hasItem("[Alice] /c broadcast §b-> §rsendet eine Nachricht an alle."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Bitte gebe eine Seitenzahl an."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Du hast keine Zahl angegeben!"));
		assertThat(out, hasItem("[Carl] " + PREFIX + "Nicht genuegend Rechte!"));
		assertThat(out, hasItem("[Dora] " + PREFIX + "Nicht genuegend Rechte!"));
	}

	@Test
	public void spyAndPmToggle() throws Exception {
		// The first toggles show the defaults: spy goes on and PMs go off; the second round
		// restores both.
		List<String> out = type("join Alice op", "Alice /c spy", "Alice /c pm");
		assertThat(out, hasItem("[Alice] " + PREFIX + "Spychat wurde auf §aaktiv §r gesetzt."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Private Nachrichten wurden auf §cinaktiv §rgesetzt."));
		out = type("Alice /c spy", "Alice /c pm");
		assertThat(out, hasItem("[Alice] " + PREFIX + "Spychat wurde auf §cinaktiv §r gesetzt."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Private Nachrichten wurden auf §aaktiv §rgesetzt."));
	}

	@Test
	public void privateMessages() throws Exception {
		// Covers each refusal in turn: no name, no text, Carl who never joined, Alice writing to
		// herself as "alice", and Bob after he switched his PMs off.
		List<String> out = type("join Alice op", "join Bob ChatClear.Use ChatClear.pm", "Alice /c msg Bob Hallo du da",
				"Alice /c msg", "Alice /c msg Bob", "Alice /c msg Carl hi", "Alice /c msg alice hi", "Bob /c pm", "Alice /c msg Bob hi");
		// The words are rejoined with a space after each, hence the trailing space; each side sees
		// "me" in its own place.
		assertThat(out, hasItem("[Bob] §0[§cAlice§8->§cme§0] §7Hallo du da "));
		assertThat(out, hasItem("[Alice] §0[§cme§8->§cBob§0] §7Hallo du da "));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Bitte gebe einen Spieler an."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Du hast gar keine Nachricht angegeben."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Carl ist momentan nicht online."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Du kannst dir keine Nachrichten senden."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Bob hat Privatnachrichten §cdeaktiviert§r."));
		assertThat(out, not(hasItem("[Bob] §0[§cAlice§8->§cme§0] §7hi ")));
	}

	@Test
	public void chatOff() throws Exception {
		// Carl's ChatClear.BypassChatOff lets him talk while chat is off, and his line still
		// reaches Bob.
		List<String> out = type("join Alice op", "join Bob", "join Carl ChatClear.BypassChatOff", "Alice /c chat", "Bob hallo", "Carl hier");
		assertThat(out, hasItem("[Alice] " + PREFIX + "Chat wurde auf §cinaktiv §rgesetzt."));
		assertThat(out, hasItem("[Bob] " + PREFIX + "Der chat ist momentan §cdeaktiviert§r."));
		assertThat(out, not(hasItem("[Alice] <Bob> hallo")));
		assertThat(out, hasItem("[Bob] <Carl> hier"));
		assertThat(type("Alice /c chat", "Bob hallo"), hasItem("[Alice] <Bob> hallo"));
	}

	@Test
	public void clearSparesBypassingPlayersUnlessAll() throws Exception {
		List<String> out = type("join Alice op", "join Bob", "join Carl ChatClear.Use ChatClear.clear", "Alice /c clear", "Carl /c clear all");
		// Alice's clear sends Bob 100 empty lines, while Alice as op keeps her history, and Carl,
		// who may clear, may not clear all.
		assertEquals(100, Collections.frequency(out, "[Bob] "));
		assertThat(out, hasItem("[Bob] " + PREFIX + "Chat wurde von §cAlice§r geleert."));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Da du genuegend Rechte besitzt siehst du den Chatverlauf weiterhin."));
		assertThat(out, hasItem("[Carl] " + PREFIX + "Nicht genuegend Rechte!"));
		out = type("Alice /c clear all");
		// clear all also blanks Alice, who ran it, and Carl is told who cleared the chat.
		assertEquals(100, Collections.frequency(out, "[Alice] "));
		assertThat(out, hasItem("[Carl] " + PREFIX + "Chat wurde von §cAlice§r geleert."));
	}

	@Test
	public void broadcast() throws Exception {
		// bc and broadcast reach everyone, sender included, with a trailing space; a bc with no
		// text is refused.
		List<String> out = type("join Alice op", "join Bob", "Alice /c bc Hallo Welt", "Alice /c broadcast Hi", "Alice /c bc");
		assertThat(out, hasItem("[Bob] " + PREFIX + "Hallo Welt "));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Hallo Welt "));
		assertThat(out, hasItem("[Bob] " + PREFIX + "Hi "));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Es wurde keine Nachricht angegeben!"));
	}
}
