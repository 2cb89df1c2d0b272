/*
 * Checks the refusals and edge rules behind the features. Each test builds the "ilha" map through
 * Game, then tries commands that must fail, or checks timing, damage, scoring, rollback and sign
 * cleanup. The answers helper pairs each command with the player's last message, so expected lists
 * follow command order.
 */
package me.opendev.openskywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules and refusals that the jobs rest on. */
class RulesTest {
	@TempDir
	Path dir;

	Game map() {
		return new Game(dir).start().map();
	}

	/** Runs each line as the player and returns the last message after each. */
	List<String> answers(Game game, String name, String... commands) {
		// A command that sends nothing would repeat the previous message here, because last reads
		// whatever the player saw most recently.
		return List.of(commands).stream().map(command -> game.run("chat " + name + " " + command).last(name)).toList();
	}

	@Test
	void adminCommandsRefuseWithoutPermission() {
		Game game = map().run("join dan");
		// dan joined without op, so every admin subcommand gives the permission refusal.
		for (String answer : answers(game, "dan", "/sw c x", "/sw s ilha", "/sw b ilha", "/sw p ilha", "/sw al ilha", "/sw sl", "/sw ql", "/sw r ilha", "/sw i ilha")) {
			assertEquals("Voce não tem permissão para fazer isto.", answer);
		}
	}

	@Test
	void arenaSetupRefusals() {
		// The chest at 40 64 40 and admin at 40 65 38 are outside the arena's box, so spawn and
		// chest are refused at the border, and /sw p finds a chest, not a sign.
		Game game = map().run("setblock 40 64 40 CHEST", "tp admin 40 65 38", "look admin 40 64 40");
		assertEquals(List.of("Especifique o nome da arena para cria-la.", "Uma arena com esse nome já existe.",
			"Especifique a arena para adicionar o spawn.", "A arena citada não existe.", "Aonde você está ultaprassou a borda desta arena.",
			"Aonde você está ultaprassou a borda desta arena.", "A arena citada não existe.", "Você precisa usar /sw b <arena>.",
			"Você não está olhando para uma placa.", "Especifique a arena para setar o lobby.", "A arena citada não existe."),
			answers(game, "admin", "/sw c", "/sw c ilha", "/sw s", "/sw s nada", "/sw s ilha", "/sw b ilha", "/sw b nada", "/sw b",
				"/sw p ilha", "/sw al", "/sw r nada"));
		// ed is an operator but set no corners, so creation finds no selection.
		game.run("look admin 40 70 40", "chat admin /sw b ilha");
		assertEquals("Voce não está olhando para um baú", game.last("admin"));
		game.run("join ed op", "chat ed /sw c nova");
		assertEquals("Você precisa fazer uma seleção com o worldedit para fazer a arena.", game.last("ed"));
	}

	@Test
	void joinRefusals() {
		Game game = map().run("join bob", "chat bob /sw j ilha");
		assertEquals("Você não está no lobby do skywars.", game.last("bob"));
		game.run("chat bob /sw jl");
		assertEquals(List.of("Especifique a arena para entrar.", "A arena citada não existe."), answers(game, "bob", "/sw j", "/sw j nada"));
		// With bob only in the lobby, carl, dan and eve fill the three spawns and fay is refused.
		// Later, bob is refused a match that is already running.
		game.enter("carl", "dan", "eve", "fay");
		assertEquals("Esse skywars está cheio.", game.last("fay"));
		game.run("chat carl /sw j ilha");
		assertEquals("Você já está em uma arena, use /sw l|leave para sair.", game.last("carl"));
		game.run("tick 301", "chat bob /sw j ilha");
		assertEquals("Esse skywars já começou.", game.last("bob"));
		// Both corners on one block make a one-block arena b with a spawn but no arena lobby, and
		// that blocks joining it.
		game.run("tp admin 40 60 40", "chat admin //pos1", "chat admin //pos2", "chat admin /sw c b", "chat admin /sw s b", "chat fay /sw j b");
		assertEquals("O administrador não setou o lobby desta arena", game.last("fay"));
	}

	@Test
	void countdownNeedsHalfTheSpawnsAndTwoPlayers() {
		// On three spawns one player never starts a countdown, but two do. When carl leaves, the
		// countdown stops and the board's time is back at 120.
		Game game = map().enter("bob").run("tick 40");
		assertFalse(game.output().contains("O jogo começa"));
		game.enter("carl").run("tick 1");
		assertEquals("O jogo começa em 15 segundos.", game.last("bob"));
		game.run("chat carl /sw l", "tick 320", "board bob");
		assertFalse(game.output().contains("O jogo começou"));
		assertTrue(game.output().contains("Tempo: 120"));
	}

	@Test
	void eachArenaCountsDownOnItsOwn() {
		// ilha gets 301 ticks in all and starts. b's two players join only after 101 ticks, so
		// with 200 ticks of its own, b is still counting.
		Game game = map().run("tp admin 40 60 40", "chat admin //pos1", "chat admin //pos2", "chat admin /sw c b", "chat admin /sw s b", "chat admin /sw s b", "chat admin /sw al b")
			.enter("bob", "carl").run("tick 101", "join dan", "chat dan /sw jl", "chat dan /sw j b", "join eve", "chat eve /sw jl", "chat eve /sw j b", "tick 200");
		assertEquals("O jogo começou.", game.last("bob"));
		assertEquals("O jogo começa em 10 segundos.", game.last("dan"));
	}

	@Test
	void forceStartRefusals() {
		Game game = map();
		assertEquals(List.of("Especifique a arena para iniciar.", "A arena citada não existe.", "A arena citado não tem jogadores"),
			answers(game, "admin", "/sw i", "/sw i nada", "/sw i ilha"));
		game.enter("bob", "carl").run("chat admin /sw i ilha", "chat admin /sw i ilha");
		assertEquals("A arena citada já iniciou", game.last("admin"));
	}

	@Test
	void damageCountsOnlyWhileTheMatchRuns() {
		// Damage is cancelled for a waiting arena player but not for dan outside any arena. Once
		// the match runs, it applies: health goes from 20 to 15.
		Game game = map().enter("bob").run("join dan");
		assertEquals("(cancelled)\n", game.answer("damage bob 5"));
		assertEquals("", game.answer("damage dan 5"));
		game.enter("carl").run("tick 301");
		assertEquals("", game.answer("damage bob 5"));
		assertTrue(game.answer("where bob").contains("health 15.0"));
	}

	@Test
	void winnerIsCreditedOnce() {
		// Carl wins when bob leaves, and 400 ticks run well past the reset, yet carl has one win
		// worth 10 points and ten fireworks.
		Game game = map().enter("bob", "carl").run("tick 301", "chat bob /sw leave", "tick 400");
		assertEquals("0 0 1 10", game.stats("carl"));
		assertEquals(10, game.output().split("Firework detonated").length - 1);
	}

	@Test
	void rollbackLeavesEachSpotAsItWasBeforeTheMatch() {
		// Each spot returns to its state before the match, not its latest one. A block placed then
		// broken at 9 61 9 goes back to air, and grass broken and replaced by dirt goes back to
		// grass.
		Game game = map().run("setblock 8 60 8 GRASS").enter("bob", "carl")
			.run("tick 301", "place bob 9 61 9 STONE", "break bob 9 61 9", "break bob 8 60 8", "place bob 8 60 8 DIRT", "chat bob /sw l", "tick 210");
		assertEquals("AIR:0\nGRASS:0\n", game.answer("block 9 61 9") + game.answer("block 8 60 8"));
	}

	@Test
	void signsWithoutTheirBlockOrArenaAreDroppedAtLoad() {
		// The first sign loses its block, and the second, at 31 64 30, loses its arena to the
		// removal. After the reload neither remains in signs.yml.
		Game game = map().run("setblock 31 64 30 WALL_SIGN", "tp admin 31 64 28", "look admin 31 64 30", "chat admin /sw p ilha",
			"setblock 30 64 30 AIR", "chat admin /sw r ilha", "reload");
		assertTrue(game.file("signs.yml").getKeys(false).isEmpty());
	}
}
