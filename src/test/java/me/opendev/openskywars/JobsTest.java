/*
 * Checks each player-facing feature end to end: every test starts a fresh server in its own folder
 * through Game, usually builds the "ilha" map with Game.map, drives players with console lines and
 * asserts on their messages, the YAML files, positions and console answers. Files must be written
 * before start, and map must run before enter, because enter joins the arena that map creates. One
 * tick starts a countdown and 300 more end it.
 */
package me.opendev.openskywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** One test for each job in JOBS.md, through the plug-in as the stand-in server loads it. */
class JobsTest {
	/**
	 * JUnit gives each test a new folder, so no YAML file carries over from another test.
	 */
	@TempDir
	Path dir;

	Game game() {
		return new Game(dir).start();
	}

	/**
	 * Two players on the three-spawn map start the countdown, and 301 ticks leave the match
	 * running.
	 */
	Game match() {
		return game().map().enter("bob", "carl").run("tick 301");
	}

	@Test
	void start() {
		// Only the corners are written, which shows that an arena already in arenas.yml is loaded
		// at enable and takes a spawn at 5 61 5, inside its box.
		Game game = new Game(dir).write("arenas.yml", "ilha:\n  world: world\n  cornerA: {world: world, x: 0.0, y: 60.0, z: 0.0}\n  cornerB: {world: world, x: 20.0, y: 70.0, z: 20.0}\n").start();
		for (String file : List.of("config.yml", "arenas.yml", "signs.yml", "stats.yml", "lobby.yml")) {
			assertTrue(Files.exists(dir.resolve("plugins/OpenSkywars/" + file)), file);
		}
		assertEquals(50, game.file("config.yml").getInt("chance"));
		game.run("join admin op", "tp admin 5 61 5", "chat admin /sw s ilha");
		assertEquals("Spawn adicionado.", game.last("admin"));
	}

	@Test
	void helpAndDispatch() {
		Game game = game().run("join admin op", "chat admin /sw");
		// A bare /sw answers with 13 help lines. An unknown subcommand is refused, and so is the
		// console, since it is not a player.
		assertEquals(13, game.said("admin").size());
		assertEquals("/sw [join, j] <arena> - Entre em uma arena.", game.said("admin").get(0));
		game.run("chat admin /sw nada");
		assertEquals("Comando não encontrado.", game.last("admin"));
		assertTrue(game.answer("/sw").contains("Apenas jogadores podem usar o OpenSkywars."));
	}

	@Test
	void createArena() {
		// pos1 is the high corner, but CuboidSelection sorts the two, so cornerA holds the minimum
		// (x 0) and cornerB the maximum (y 70). A spawn at 20 70 20 is accepted because the box
		// includes its far corner.
		Game game = game().run("join admin op", "tp admin 20 70 20", "chat admin //pos1", "tp admin 0 60 0", "chat admin //pos2", "chat admin /sw c ilha");
		YamlConfiguration arenas = game.file("arenas.yml");
		assertEquals("world", arenas.getString("ilha.world"));
		assertEquals(0.0, arenas.getDouble("ilha.cornerA.x"));
		assertEquals(70.0, arenas.getDouble("ilha.cornerB.y"));
		game.run("tp admin 20 70 20", "chat admin /sw s ilha");
		assertEquals("Spawn adicionado.", game.last("admin"));
	}

	@Test
	void addSpawn() {
		// Map made spawns 0 to 2, so this one is saved under key 3, and capacity follows the spawn
		// count: 1/4 rather than 1/3.
		Game game = game().map().run("tp admin 3.5 61 3.5", "chat admin /sw s ilha");
		assertEquals(3.5, game.file("arenas.yml").getDouble("ilha.spawns.3.x"));
		game.enter("bob").run("tick 1", "board bob");
		assertTrue(game.output().contains("Jogadores: 1/4"));
	}

	@Test
	void addChest() {
		YamlConfiguration arenas = game().map().file("arenas.yml");
		assertEquals(5.0, arenas.getDouble("ilha.chests.0.location.x"));
		assertEquals(61.0, arenas.getDouble("ilha.chests.0.location.y"));
	}

	@Test
	void addJoinSign() {
		Game game = game().map();
		// After one tick the sign reads Skywars, the arena id, players over spawns, and the state
		// word with only its first letter upper-case. Right-clicking it from the lobby joins the
		// arena.
		assertEquals("ilha", game.file("signs.yml").getString("0.arena"));
		assertEquals(30.0, game.file("signs.yml").getDouble("0.location.x"));
		assertTrue(game.run("tick 1").answer("sign 30 64 30").contains("Skywars\nilha\n0/3\nAguardando"));
		game.run("join bob", "chat bob /sw jl", "rightclick bob 30 64 30");
		assertEquals("Voce entrou no skywars ilha.", game.last("bob"));
	}

	@Test
	void arenaLobby() {
		Game game = game().map();
		// Setting the lobby again moves the next player without a reload, because the command also
		// updates the loaded Arena.
		assertEquals(10.5, game.file("arenas.yml").getDouble("ilha.lobby.location.x"));
		game.enter("bob");
		assertTrue(game.answer("where bob").startsWith("world 10.5 65.0 10.5"));
		game.run("tp admin 12.5 65 12.5", "chat admin /sw al ilha").enter("carl");
		assertTrue(game.answer("where carl").startsWith("world 12.5 65.0 12.5"));
	}

	@Test
	void skywarsLobbyAndQuitLocation() {
		Game game = game().map();
		YamlConfiguration lobby = game.file("lobby.yml");
		// A player joining the server is found at the lobby location, and /sw ll from the skywars
		// lobby sends them to the quit location.
		assertEquals(50.5, lobby.getDouble("lobby.location.x"));
		assertEquals(100.5, lobby.getDouble("quit.location.x"));
		game.run("join bob");
		assertTrue(game.answer("where bob").startsWith("world 50.5 64.0 50.5"));
		game.run("chat bob /sw jl", "chat bob /sw ll");
		assertTrue(game.answer("where bob").startsWith("world 100.5 64.0 100.5"));
	}

	@Test
	void removeArena() {
		Game game = game().map().run("chat admin /sw r ilha");
		assertFalse(game.file("arenas.yml").contains("ilha"));
		game.run("reload", "join bob", "chat bob /sw jl", "chat bob /sw j ilha");
		assertEquals("A arena citada não existe.", game.last("bob"));
	}

	@Test
	void joinAndLeaveLobby() {
		Game game = game().map().run("join bob", "tp bob 7 64 7", "chat bob /sw jl");
		// Entering the skywars lobby puts the Jogos minecart in slot 4 and moves bob to 50.5 64
		// 50.5. Its colour code is stripped for the comparison.
		assertEquals("STORAGE_MINECART x1 \"Jogos\"", game.player("bob").getInventory().getItem(4).toString().replace("§6", ""));
		assertTrue(game.answer("where bob").startsWith("world 50.5 64.0 50.5"));
		game.run("chat bob /sw jl");
		assertEquals("Você já está no lobby.", game.last("bob"));
		game.run("chat bob /sw ll");
		assertEquals(-1, game.player("bob").getInventory().firstEmpty() - 1);
		game.run("chat bob /sw ll");
		assertEquals("Você não está no lobby.", game.last("bob"));
	}

	@Test
	void joinArena() {
		Game game = game().map().enter("bob");
		assertEquals("Voce entrou no skywars ilha.", game.last("bob"));
		assertEquals(List.of("0: CHEST x1 \"Kits\" [Clique com Direito, Para escolher um kit]"), game.player("bob").getInventory().describe().stream().map(s -> s.replace("§6", "")).toList());
		assertTrue(game.answer("where bob").startsWith("world 10.5 65.0 10.5"));
	}

	@Test
	void arenaSelector() {
		// Using the slot-4 item opens the menu. Slot 0 shows the arena with its count and state,
		// slot 53 is a glass pane, and clicking slot 0 joins.
		Game game = game().map().run("join bob", "chat bob /sw jl", "hold bob 4", "use bob");
		assertEquals("§6Selecione O Jogo", game.player("bob").getOpenInventory().getTitle());
		assertEquals("WOOL:4 x1 \"§aSkywars: §rilha\" [-------------------, , §fJogadores: §a0, §fEstado: §aAguardando, , -------------------]", game.player("bob").getOpenInventory().getItem(0).toString());
		assertEquals("THIN_GLASS", game.player("bob").getOpenInventory().getItem(53).getType().name());
		game.run("click bob 0");
		assertEquals("Voce entrou no skywars ilha.", game.last("bob"));
	}

	@Test
	void kits() {
		// op2 joins as an operator and gets the kit in slot 1, while bob, without op, is refused
		// the kit in slot 0. At the start op2 holds only that kit's sword.
		Game game = game().map().run("join op2 op", "chat op2 /sw jl", "chat op2 /sw j ilha", "use op2");
		assertEquals("§6Kits", game.player("op2").getOpenInventory().getTitle());
		game.run("click op2 1");
		assertEquals("Você escolheu o kit Guerreiro.", game.last("op2"));
		game.enter("bob").run("use bob", "click bob 0");
		assertEquals("Você não tem este kit.", game.last("bob"));
		game.run("tick 301");
		assertEquals(List.of("0: IRON_SWORD x1 \"Espada Do Guerreiro\""), game.player("op2").getInventory().describe());
	}

	@Test
	@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void countdownAndStart() {
		// 28 configured items at chance 100 are more than the chest's 27 slots, so its answer has
		// exactly 27 lines. Players take spawns in join order: bob the first and carl the second.
		Game game = new Game(dir).write("config.yml", "items:\n- '267,1,0'\n- '1,32,0'\n" + "- '4,1,0'\n".repeat(26) + "chance: 100\n").start().map().enter("bob", "carl").run("tick 1");
		assertEquals("O jogo começa em 15 segundos.", game.last("bob"));
		game.run("tick 300");
		assertEquals("O jogo começou.", game.last("bob"));
		assertTrue(game.answer("where bob").startsWith("world 5.5 61.0 10.5 health 20.0 food 20 SURVIVAL"));
		assertTrue(game.answer("where carl").startsWith("world 15.5 61.0 10.5"));
		String chest = game.answer("chest 5 61 5");
		assertTrue(chest.contains("IRON_SWORD x1") && chest.contains("STONE x32"), chest);
		assertEquals(27, chest.split("\n").length);
	}

	@Test
	void forceStart() {
		Game game = game().map().enter("bob").run("chat admin /sw i ilha");
		assertTrue(game.answer("where bob").startsWith("world 5.5 61.0 10.5"));
		assertTrue(game.said("bob").contains("Você ganhou o skywars."));
	}

	@Test
	void combat() {
		// carl kills bob with an empty hand, hence "air" in the message. A death costs 2 points
		// and a kill earns 3, giving bob 0 1 0 -2 and carl 1 0 0 3. dan's death without a killer
		// is second to last because another message follows it.
		Game game = game().map().enter("bob", "carl", "dan").run("tick 301", "chat admin /sw i ilha", "damage bob 20 carl");
		assertEquals("bob Morreu para o carl Usando air", game.last("carl"));
		assertEquals("0 1 0 -2", game.stats("bob"));
		assertEquals("1 0 0 3", game.stats("carl"));
		assertTrue(game.answer("where bob").startsWith("world 50.5 64.0 50.5 health 20.0"));
		game.run("damage dan 20");
		assertEquals("dan Morreu", game.said("carl").get(game.said("carl").size() - 2));
		assertEquals("0 1 0 -2", game.stats("dan"));
	}

	@Test
	void winnerAndReset() {
		// With stone as the only item at chance 100, the chest must show STONE x32, and drops are
		// not cancelled during a match. Carl's win adds 10 points to the 3 for the kill, giving
		// 13.
		Game game = new Game(dir).write("config.yml", "items:\n- '1,32,0'\nchance: 100\n").start().map().run("setblock 6 60 6 STONE",
			"join bob op", "chat bob /sw jl", "chat bob /sw j ilha", "use bob", "click bob 1").enter("carl").run("tick 301", "break bob 6 60 6");
		assertEquals("", game.answer("drop bob"));
		assertTrue(game.answer("chest 5 61 5").contains("STONE x32"));
		game.run("damage bob 20 carl");
		assertEquals("carl Venceu o skywars ilha!", game.last("bob"));
		assertEquals("1 0 1 13", game.stats("carl"));
		assertTrue(game.server.getWorlds().get(0).getEntities().isEmpty());
		// 199 ticks give ten fireworks at the winner's spawn. Two more ticks send carl to the
		// lobby, empty the chest, restore the broken stone and reopen the arena.
		game.run("tick 199");
		assertEquals(10, game.output().split("Firework detonated at world 15.5 61.0 10.5").length - 1);
		game.run("tick 1", "tick 1");
		assertTrue(game.answer("where carl").startsWith("world 50.5 64.0 50.5"));
		assertEquals("", game.answer("chest 5 61 5"));
		assertEquals("STONE:0\n", game.answer("block 6 60 6"));
		game.run("chat carl /sw j ilha");
		assertEquals("Voce entrou no skywars ilha.", game.last("carl"));
	}

	@Test
	void leaveArena() {
		Game game = match().run("chat bob /sw l");
		assertEquals("Você saiu do skywars.", game.last("bob"));
		assertTrue(game.answer("where bob").startsWith("world 50.5 64.0 50.5"));
		assertEquals("Você ganhou o skywars.", game.last("carl"));
		game.run("chat carl /sw l");
		assertEquals("Você saiu do skywars.", game.last("carl"));
	}

	@Test
	void blockChanges() {
		// Before the start, placing, an explosion and a mob spawn are all cancelled. Changes made
		// during the match, including burning, decay and a sapling growing, are undone 210 ticks
		// after bob leaves and carl wins, and the two placed blocks go back to air.
		Game game = game().map().run("setblock 8 60 8 LEAVES", "setblock 9 60 9 WOOD", "setblock 10 60 10 LEAVES", "setblock 11 60 11 SAPLING").enter("bob", "carl");
		assertEquals("(cancelled)\n", game.answer("place bob 8 61 8 STONE"));
		assertEquals("(cancelled)\n", game.answer("explode 8 60 8"));
		assertEquals("(cancelled)\n", game.answer("mob 40 64 40"));
		game.run("tick 301", "multiplace bob 12 61 12 STONE", "burn 9 60 9", "decay 10 60 10", "break bob 8 60 8", "grow 11 60 11 LOG", "chat bob /sw l", "tick 210");
		assertEquals("AIR:0\nAIR:0\nWOOD:0\nLEAVES:0\nLEAVES:0\nSAPLING:0\n", game.answer("block 12 61 12") + game.answer("block 12 62 12") + game.answer("block 9 60 9") + game.answer("block 10 60 10") + game.answer("block 8 60 8") + game.answer("block 11 60 11"));
	}

	@Test
	void lobbyRules() {
		// Five actions give only four cancellations, so one of them answers with nothing. /help is
		// blocked with a hint, and /quit still leaves the skywars lobby.
		Game game = game().map().run("join bob", "chat bob /sw jl");
		assertEquals("(cancelled)\n(cancelled)\n(cancelled)\n(cancelled)\n", game.answer("damage bob 5") + game.answer("hunger bob") + game.answer("break bob 1 1 1") + game.answer("hold bob 4") + game.answer("drop bob"));
		game.run("chat bob /help");
		assertEquals("Você está no lobby do skywars use /quit para sair.", game.last("bob"));
		game.run("chat bob /quit");
		assertTrue(game.said("bob").contains("Você saiu no lobby do skywars."));
		game.run("chat bob /sw jl", "chat bob /rl");
		assertEquals("Unknown command.", game.last("bob"));
	}

	@Test
	void arenaRules() {
		// bob is in the arena, carl only in the lobby and dan in neither. Arena and lobby chat
		// stay within their group while dan's reaches all three, and the sublists skip each
		// player's earlier join messages.
		Game game = game().map().enter("bob").run("join carl", "chat carl /sw jl", "join dan", "chat bob oi", "chat carl ola", "chat dan hey");
		assertEquals(List.of("[0] bob >> oi", "<dan> hey"), game.said("bob").subList(2, 4));
		assertEquals(List.of("[0] carl >> ola", "<dan> hey"), game.said("carl").subList(1, 3));
		assertEquals(List.of("<dan> hey"), game.said("dan"));
		game.run("chat bob /help");
		assertEquals("Você está em um skywars use /sw l|leave", game.last("bob"));
		game.run("chat bob /sw jl");
		assertEquals("Você está em um skywars use /sw l|leave", game.last("bob"));
		game.run("chat bob /sw jl x");
		assertEquals("Você está em um skywars use /sw l|leave", game.last("bob"));
		assertEquals("(cancelled)\n", game.answer("drop bob"));
	}

	@Test
	void sidebars() {
		// The arena board shows players over spawns, the kit, the map and a countdown of 120. The
		// lobby board shows carl's stats and the lobby count.
		Game game = game().map().enter("bob").run("join carl", "chat carl /sw jl", "tick 1");
		assertEquals("SKYWARS\n\nJogadores: 1/3\n\nKit: Nenhum\nMapa: ilha\nTempo: 120\n\nKills: 0\n\n", game.answer("board bob"));
		assertEquals("SKYWARS\n\nPontos: 0\n\nKills: 0\nDeaths: 0\nWins: 0\n\nJogadores: 1/20\n\n", game.answer("board carl"));
	}

	@Test
	void joiningAndQuittingTheServer() {
		// Rewriting config.yml with Auto-Lobby and reloading makes a plain server join put bob in
		// the skywars lobby, record his nick with zero stats and give him the Jogos item.
		Game game = game().map().write("config.yml", "items: []\nchance: 0\nAuto-Lobby: true\n").run("reload", "join bob");
		assertTrue(game.answer("where bob").startsWith("world 50.5 64.0 50.5"));
		assertEquals("bob", game.file("stats.yml").getString(game.player("bob").getUniqueId() + ".nick"));
		assertEquals("0 0 0 0", game.stats("bob"));
		assertEquals("Jogos", game.player("bob").getInventory().getItem(4).getItemMeta().getDisplayName().substring(2));
		// carl quits inside the arena, so after a tick the sign is back to 1/3 and the lobby
		// counts only dan. The server's own join and leave lines are suppressed.
		game.run("chat bob /sw j ilha", "join carl", "chat carl /sw j ilha", "join dan", "quit carl", "tick 1");
		assertTrue(game.answer("sign 30 64 30").contains("1/3"));
		assertTrue(game.answer("board dan").contains("Jogadores: 1/20"));
		assertFalse(game.output().contains("joined the game") || game.output().contains("left the game"));
	}
}
