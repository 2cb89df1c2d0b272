/*
 * Lets a permitted player start a named arena at once. It refuses when the arena does not exist,
 * is already in the JOGO state or has no players.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Comece uma arena.", usage = "<arena>", aliases = { "iniciar", "i" })
public class ForceStartCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission("sw.cmd.forcestart")) {
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}

		if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "Especifique a arena para iniciar.");
			return;
		}

		Arena arena = ArenaManager.getInstance().getArena(args[0]);

		if (arena == null) {
			player.sendMessage(ChatColor.RED + "A arena citada não existe.");
			return;
		}

		// Only JOGO blocks a start; an arena in any other state is passed on to start().
		if (arena.getGameState() == GameState.JOGO) {
			player.sendMessage(ChatColor.RED + "A arena citada já iniciou");
			return;
		}

		// An empty arena is refused, so start() is never reached with zero players.
		if (arena.getPlayers().length == 0) {
			player.sendMessage(ChatColor.RED + "A arena citado não tem jogadores");
			return;
		}

		arena.start();
	}

}
