/*
 * Puts the player into the named arena through Arena.join, after checking that they are not
 * already in one and that the name matches an arena.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Entre em uma arena.", usage = "<arena>", aliases = { "join", "j" })
public class JoinArenaCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		// Checked before the argument count, so a player already in a game gets the leave hint
		// even when no name was given.
		if (ArenaManager.getInstance().getArenaByPlayer(player) != null) {
			player.sendMessage(ChatColor.RED + "Você já está em uma arena, use /sw l|leave para sair.");
			return;
		}

		if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "Especifique a arena para entrar.");
			return;
		}

		Arena arena = ArenaManager.getInstance().getArena(args[0]);

		if (arena == null) {
			player.sendMessage(ChatColor.RED + "A arena citada não existe.");
			return;
		}

		arena.join(player);
	}

}
