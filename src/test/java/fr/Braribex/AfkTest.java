/*
 * Runs the Afk plug-in on the stub console server and checks the exact text players receive. play
 * starts a fresh server with Alice and the operator Bob, runs the given lines and captures
 * standard output, where each message prints as "[name] message". Each test first deletes the
 * saved config so none carries over.
 */
package fr.Braribex;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;

public class AfkTest {

	private final File config = new File("plugins/Afk/config.yml");

	@Before
	public void removeConfig() {
		config.delete();
	}

	// What the players are sent, with Alice and Bob (an operator) online.
	private String play(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server();
		server.run("join Alice");
		server.run("join Bob op");
		for(String line : lines) server.run(line);
		System.setOut(console);
		// Makes the cooldown text the same whether 59 or 60 seconds are reported.
		return out.toString("UTF-8").replace("Wait 59s", "Wait 60s");
	}

	private String both(String message) {
		// Alice comes first because players keep their join order.
		return "[Alice] " + message + "\n[Bob] " + message + "\n";
	}

	@Test
	public void configIsSavedThenRead() throws Exception {
		play();
		// The earlier run creates plugins/Afk; delay 0 lets the third /afk toggle again, and &a
		// arrives as §a.
		Files.writeString(config.toPath(), "delay: 0\nmessages: {afk: '&a%player%', no-afk: back}");
		assertEquals(both("§aAlice") + both("back") + both("§aAlice"), play("Alice /afk", "Alice /afk", "Alice /afk"));
	}

	@Test
	public void afkAloneOrWithWordsTogglesThenCoolsDown() throws Exception {
		assertEquals(both("§7Alice is AFK.") + both("§7Alice is back.") + "[Alice] §cWait 60s.\n" + both("§7Bob is AFK.") + both("§7Bob is back."),
				play("Alice /afk", "Alice /afk", "Alice /afk", "Bob /afk a b", "Bob /afk a b c"));
	}

	@Test
	public void afkPlayerNeedsAfkOthers() throws Exception {
		assertEquals(both("§7Alice is AFK.") + both("§7Alice is back.") + "[Bob] §cNo such player.\n" + both("§7Alice is AFK."), play("Bob /afk Alice", "Bob /afk Alice", "Bob /afk Nobody", "Alice /afk Bob"));
	}

	@Test
	public void moveEndsAfkOnce() throws Exception {
		// A move before /afk and a move after the first report send nothing.
		assertEquals(both("§7Alice is AFK.") + both("§7Alice moved."), play("move Alice", "Alice /afk", "move Alice", "move Alice"));
	}
}
