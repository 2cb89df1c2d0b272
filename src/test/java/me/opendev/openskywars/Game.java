package me.opendev.openskywars;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import standin.Console;

/**
 * Starts the stand-in server in a folder, with the plug-in loaded from its plugin.yml, and drives it
 * with console lines.
 */
final class Game {
	final Path dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	private Console console;

	Game(Path dir) {
		this.dir = dir;
	}

	/** Writes a file into the plug-in's data folder before the start. */
	Game write(String name, String text) {
		try {
			Path file = dir.resolve("plugins/OpenSkywars/" + name);
			Files.createDirectories(file.getParent());
			Files.writeString(file, text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	Game start() {
		server = new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.start();
		console = new Console(server);
		return this;
	}

	Game run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
		return this;
	}

	/**
	 * The map: arena "ilha" from 0 60 0 to 20 70 20 with three spawns, a chest at 5 61 5 and an
	 * arena lobby, a join sign at 30 64 30, the skywars lobby at 50.5 64 50.5 and the quit location
	 * at 100.5 64 100.5; then a reload.
	 */
	Game map() {
		return run("join admin op", "setblock 5 61 5 CHEST", "setblock 30 64 30 WALL_SIGN",
			"tp admin 20 70 20", "chat admin //pos1", "tp admin 0 60 0", "chat admin //pos2", "chat admin /sw criar ilha",
			"tp admin 5.5 61 10.5", "chat admin /sw s ilha", "tp admin 15.5 61 10.5", "chat admin /sw s ilha",
			"tp admin 10.5 61 15.5", "chat admin /sw s ilha",
			"tp admin 5 62 7", "look admin 5 61 5", "chat admin /sw b ilha",
			"tp admin 30 64 28", "look admin 30 64 30", "chat admin /sw p ilha",
			"tp admin 10.5 65 10.5", "chat admin /sw al ilha",
			"tp admin 50.5 64 50.5", "chat admin /sw sl", "tp admin 100.5 64 100.5", "chat admin /sw ql", "reload");
	}

	/** Each player joins the server, the lobby and the arena. */
	Game enter(String... names) {
		for (String name : names) {
			run("join " + name, "chat " + name + " /sw jl", "chat " + name + " /sw j ilha");
		}
		return this;
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	/** The player's messages, colour codes removed. */
	List<String> said(String name) {
		return player(name).getMessages().stream().map(ChatColor::stripColor).collect(Collectors.toList());
	}

	String last(String name) {
		List<String> said = said(name);
		return said.isEmpty() ? null : said.get(said.size() - 1);
	}

	String output() {
		return out.toString(StandardCharsets.UTF_8);
	}

	/** The console's answer to one line. */
	String answer(String line) {
		int from = output().length();
		run(line);
		return output().substring(from);
	}

	YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(dir.toFile(), "plugins/OpenSkywars/" + name));
	}

	/** Stats of a player by name, from stats.yml: kills, deaths, wins, points. */
	String stats(String name) {
		YamlConfiguration stats = file("stats.yml");
		String id = player(name).getUniqueId().toString();
		return stats.getInt(id + ".kills") + " " + stats.getInt(id + ".deaths") + " " + stats.getInt(id + ".wins") + " " + stats.getInt(id + ".points");
	}
}
