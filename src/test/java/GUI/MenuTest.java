/*
 * Drives the inventory menus: a command or a sign opens one, "click N" picks slot N, and each open
 * menu prints its title and filled slots in Inventory.toString's format. Closing a menu prints
 * "inventory closed".
 */
package GUI;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.junit.Test;

import server.ConsoleTest;

public class MenuTest extends ConsoleTest {
	@Test
	public void banGuiKicksAndBansThePlayerClicked() throws Exception {
		// BanGui lists online players in join order from slot 0, with Exit at 8; in Bob's menu,
		// slot 3 kicks with a text ending in a period, not the command's "!".
		List<String> out = type("join Alice op", "join Bob", "Alice /c ban", "Alice click 1", "Alice click 3");
		assertThat(out, hasItem("[Alice] inventory BanGui | 0 Alice | 1 Bob | 8 Exit"));
		assertThat(out, hasItem("[Alice] inventory Bob | 3 Kick Bob | 4 Ban Bob | 8 Exit"));
		assertThat(out, hasItem("[Bob] kicked: " + PREFIX + "Du wurdest gekickt."));
		// kick without a name opens the same BanGui; there slot 4 bans, and Exit on the last ban
		// menu prints the final line.
		out = type("join Bob", "Alice /c kick", "Alice click 1", "Alice click 4", "join Bob", "Alice /c ban", "Alice click 8");
		assertThat(out, hasItem("[Bob] kicked: " + PREFIX + "Du wurdest gebannt."));
		assertThat(out.get(out.size() - 1), containsString("[Alice] inventory closed"));
		assertThat(readConfig(), containsString("banned: true"));
		// Carl, holding only the sign and ban rights, opens the menu through a sign; his target
		// menu offers Ban at slot 3 but no Kick.
		out = type("join Carl ChatClear.Signs ChatClear.ban", "Carl sign [chat]|ban||", "Carl use 1", "Carl click 0");
		assertThat(out, hasItem("[Carl] inventory Alice | 3 Ban Alice | 8 Exit"));
	}

	@Test
	public void unbanGuiListsTheBannedAndUnbansTheOneClicked() throws Exception {
		type("join Alice op", "join Bob", "join Carl", "Alice /c ban Bob", "Alice /c ban Carl");
		List<String> out = type("Alice /c unban", "Alice click 0", "join Bob", "Alice click 8");
		assertThat(out, hasItem("[Alice] inventory Unban | 0 Bob | 1 Carl | 8 Exit"));
		// Unbanning slot 0 redraws the menu, and Carl moves up into the freed slot 0.
		assertThat(out, hasItem("[Alice] inventory Unban | 0 Carl | 8 Exit"));
		assertThat(out.get(out.size() - 1), containsString("[Alice] inventory closed"));
		assertThat(type("Bob hallo"), hasItem("[Alice] <Bob> hallo"));
	}

	@Test
	public void settingsToggleSpyAndPmsAndLeadToTheAdminMenu() throws Exception {
		List<String> out = type("join Bob ChatClear.Use ChatClear.settings ChatClear.pm", "Bob /c settings", "Bob click 0");
		assertThat(out, hasItem("[Bob] inventory Settings | 0 §aPMs aktiv! | 8 Exit"));
		assertThat(out, hasItem("[Bob] " + PREFIX + "Privatnachrichten sind nun §binaktiv"));
		assertThat(out, hasItem("[Bob] inventory Settings | 0 §cPMs inaktiv! | 8 Exit"));
		// Slot 7 opens Admin Settings, where slot 0 turns chat off and slot 1 clears it; Zurueck
		// at slot 8 returns to Settings, which now shows spy on from the first click.
		out = type("join Alice op", "Alice /c settings", "Alice click 0", "Alice click 7", "Alice click 0", "Alice click 1", "Alice click 8");
		assertThat(out, hasItem("[Alice] inventory Settings | 0 §cSpyChat inaktiv! | 1 §aPMs aktiv! | 7 Admin Settings | 8 Exit"));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Spychat ist nun §baktiv"));
		assertThat(out, hasItem("[Alice] inventory Admin Settings | 0 §aChat aktiv! | 1 §3Clear chat | 8 Zurueck"));
		assertThat(out, hasItem("[Alice] " + PREFIX + "Chat ist nun §cinaktiv§r."));
		assertThat(out, hasItem("[Bob] " + PREFIX + "Der chat wurde von Alice geleert."));
		assertThat(out.get(out.size() - 1), containsString("[Alice] inventory Settings | 0 §aSpyChat aktiv!"));
		// Chat switched off in the admin menu stays off afterwards.
		assertThat(type("Bob hallo"), hasItem("[Bob] " + PREFIX + "Der chat ist momentan §cdeaktiviert§r."));
	}
}
