/*
 * Tests the command spy and the chat signs: "sign a|b|c|d" places a numbered sign, and the server
 * prints its stored lines. "use N" then right-clicks sign N.
 */
package Handlers;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import server.ConsoleTest;

public class HandlersTest extends ConsoleTest {
	@Test
	public void commandSpyShowsCommandsToTheConsoleAndToSpies() throws Exception {
		String spied = "§7[§bSpy§0-§6Chat§7] §f§cBob §rhat §c/c help 1 §rausgefuehrt!";
		// Carl holds ChatClear.Spy but never switched spy on, so only Alice and the console see
		// Bob's command.
		List<String> out = type("join Alice op", "join Bob ChatClear.Use", "join Carl ChatClear.Spy", "Alice /c spy", "Bob /c help 1");
		assertThat(out, hasItem("[console] " + spied));
		assertThat(out, hasItem("[Alice] " + spied));
		assertThat(out, not(hasItem("[Carl] " + spied)));
		assertThat(out, not(hasItem("[Bob] " + spied)));
	}

	@Test
	public void signsTurnChatOffAndOnAndOpenTheMenus() throws Exception {
		List<String> out = type("join Alice op", "join Bob", "Alice sign [chat]|chat|off|", "Alice use 1", "Bob hallo");
		assertThat(out, hasItem("[server] sign 1: " + PREFIX + "|chat|off|"));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Der chat ist nun §binaktiv§r."));
		assertThat(out, not(hasItem("[Alice] <Bob> hallo")));
		// Sign 2 turns chat on, the first use of sign 3 turns it off, and the second turns it back
		// on, so the last line reads aktiv.
		out = type("Alice sign [chat]|chat|on|", "Alice use 2", "Alice sign [chat]|Chat||", "Alice use 3", "Alice use 3");
		assertThat(out, hasItem("[Alice] " + PREFIX + "Der chat ist nun §baktiv§r."));
		assertEquals("[Alice] " + PREFIX + "Der chat ist nun §baktiv§r.", out.get(out.size() - 1));
		out = type("Alice sign [chat]|kick", "Alice use 4", "Alice sign [chat]|unban", "Alice use 5",
				"Alice sign [chat]|settings||", "Alice use 6", "Alice sign [chat]|clear", "Alice use 7");
		// A short sign such as "[chat]|kick" is padded to four lines, and kick becomes ban/kick.
		assertThat(out, hasItem("[server] sign 4: " + PREFIX + "|ban/kick||"));
		assertThat(out, hasItem("[Alice] inventory BanGui | 0 Alice | 1 Bob | 8 Exit"));
		assertThat(out, hasItem("[Alice] inventory Unban | 8 Exit"));
		assertThat(out, hasItem("[Alice] inventory Settings | 0 §cSpyChat inaktiv! | 1 §aPMs aktiv! | 7 Admin Settings | 8 Exit"));
		assertEquals(100, Collections.frequency(out, "[Bob] "));
		out = type("Bob sign [chat]|chat|off|", "Bob use 8", "Alice use 8");
		// Bob's sign keeps "[chat]" and does nothing when Bob or Alice uses it; only the sign line
		// prints.
		assertEquals(Collections.singletonList("[server] sign 8: [chat]|chat|off|"), out);
		out = type("Bob use 1", "Bob use 4", "Bob use 5", "Bob use 6", "Bob use 7");
		// Each of Alice's signs refuses Bob once, in the order they were used.
		assertEquals(Collections.nCopies(5, "[Bob] " + PREFIX + "Nicht genuegend Rechte!"), out);
	}
}
