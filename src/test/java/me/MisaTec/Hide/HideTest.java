/*
 * Tests drive the Hide plug-in through StandInServer. Before each test, a fresh server in a
 * temporary folder loads plugin.yml, enables the plug-in and joins Alex as op, plus Bob and Cleo.
 * A line "NAME /COMMAND args" runs a command as that player, and a bare "/COMMAND" runs it as the
 * console. Checks read each player's hidden set (the names that player cannot see) and its
 * messages, or capture System.out.
 */
package me.MisaTec.Hide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;
import standin.StandInServer.StandInPlayer;

/** Each command of the plug-in, run the way the stand-in server's console runs it. */
public class HideTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot());
		// Only Alex is op, and a player who is not op holds no permission;
		// withoutPermissionNothingHappens depends on this.
		type("join Alex op", "join Bob", "join Cleo");
	}

	private void type(String... lines) {
		for (String line : lines) {
			server.type(line);
		}
	}

	private String hidden(String name) {
		// hidden is a TreeSet, so its text is sorted, e.g. "[Alex, Cleo]".
		return ((StandInPlayer) server.getPlayer(name)).hidden.toString();
	}

	private String told(String name) {
		return String.join("\n", ((StandInPlayer) server.getPlayer(name)).messages);
	}

	@Test
	public void enableWritesDefaultsAndKeepsValues() throws Exception {
		File config = new File(folder.getRoot(), "plugins/Hide/config.yml");
		assertEquals("hide:\n  never: ''\n  always: ''\n", new String(Files.readAllBytes(config.toPath())));
		Files.write(config.toPath(), "hide:\n  never: Steve\n".getBytes());
		// A second server on the same folder runs onEnable again: Steve survives, and the absent
		// always key is filled with '' again.
		new StandInServer(folder.getRoot());
		assertEquals("hide:\n  never: Steve\n  always: ''\n", new String(Files.readAllBytes(config.toPath())));
	}

	/** What the console shows while it runs the line. */
	private String printed(String line) {
		// The finally block puts the real stream back even if the command throws.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			server.type(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void stopDisables() {
		assertEquals("[Hide] Plugin wurde deaktiviert\n", printed("stop"));
	}

	@Test
	public void hidePlayerThenUnHidePlayer() {
		type("Alex /HidePlayer Bob");
		assertEquals("[Bob]", hidden("Alex"));
		assertEquals("[Bob]", hidden("Cleo"));
		assertTrue(told("Alex").endsWith("Bob is now invisible for all Players."));
		type("Alex /unHidePlayer Bob");
		assertEquals("[]", hidden("Alex"));
		assertEquals("[]", hidden("Cleo"));
		// Zed never joined, so the last two messages are the offline notice and the usage line the
		// server sends when onCommand returns false.
		type("Alex /unHidePlayer Zed");
		assertTrue(told("Alex").endsWith("Zed is not online.\n/unHidePlayer <player>"));
	}

	@Test
	public void hideOtherPlayerThenUnHideOtherPlayer() {
		type("Alex /HideOtherPlayer Bob");
		// Bob is not in his own set, because hidePlayer skips the player itself.
		assertEquals("[Alex, Cleo]", hidden("Bob"));
		assertEquals("[]", hidden("Cleo"));
		type("Alex /unHideOtherPlayer Bob");
		assertEquals("[]", hidden("Bob"));
	}

	@Test
	public void hidemeThenUnHideme() {
		assertEquals("[Hide] only players can use this command.\n", printed("/Hideme"));
		type("Alex /Hideme");
		assertEquals("[Alex]", hidden("Bob"));
		assertEquals("[Alex]", hidden("Cleo"));
		// Given a name, unHideme shows Alex to that player only, so Cleo still cannot see him.
		type("Alex /unHideme Bob");
		assertEquals("[]", hidden("Bob"));
		assertEquals("[Alex]", hidden("Cleo"));
		type("Alex /unHideme", "Alex /Hideme Cleo");
		assertEquals("[]", hidden("Bob"));
		assertEquals("[Alex]", hidden("Cleo"));
	}

	@Test
	public void hideotherThenUnHideother() {
		type("Alex /Hideother");
		assertEquals("[Bob, Cleo]", hidden("Alex"));
		type("Alex /unHideother Bob");
		assertEquals("[Cleo]", hidden("Alex"));
		type("Alex /unHideother");
		assertEquals("[]", hidden("Alex"));
	}

	@Test
	public void withoutPermissionNothingHappens() {
		// Alex's first Hideme is allowed; each of Bob's commands is refused, so the sets stay at
		// [Alex] and Bob gets no message, not even usage.
		type("Alex /Hideme", "Bob /HidePlayer Cleo", "Bob /unHidePlayer Alex", "Bob /HideOtherPlayer Cleo",
				"Bob /unHideOtherPlayer Alex", "Bob /Hideme", "Bob /unHideme Alex", "Bob /Hideother", "Bob /unHideother Alex");
		assertEquals("[Alex]", hidden("Bob"));
		assertEquals("[Alex]", hidden("Cleo"));
		assertEquals("", told("Bob"));
	}

	@Test
	public void wrongNamesGiveUsageAndLowerCaseRuns() {
		// No argument, two arguments, an offline name and an argument to Hideother each give the
		// usage; the lower-case label still runs because labels match ignoring case.
		type("Alex /HidePlayer", "Alex /HidePlayer Bob Cleo", "Alex /HidePlayer Zed", "Alex /Hideother Bob", "Alex /hideplayer Cleo");
		assertTrue(told("Alex").startsWith("/HidePlayer <player>\n/HidePlayer <player>\n"
				+ "\u00a78[Hide] \u00a7aZed is not online.\n/HidePlayer <player>\n/Hideother\n"));
		// The final hideplayer Cleo hid Cleo from every other player, Bob included.
		assertEquals("[Cleo]", hidden("Bob"));
	}
}
