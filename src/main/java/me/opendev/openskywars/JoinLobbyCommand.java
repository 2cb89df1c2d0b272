/*
 * Adds a player who is in no arena and not yet in the lobby to PlayerManager's lobby list. The
 * player is teleported to the lobby location when one is configured and is given a fresh
 * scoreboard.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Entrar no lobby do skywars.", usage = "", aliases = { "joinlobby", "jl" })
public class JoinLobbyCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		// A player in an arena leaves it with /sw l first.
		if (ArenaManager.getInstance().getArenaByPlayer(player) != null) {
			player.sendMessage(ChatColor.GREEN + "Você está em um skywars use /sw l|leave");
			return;
		}

		if (PlayerManager.getInstance().containsPlayer(player)) {
			player.sendMessage(ChatColor.GREEN + "Você já está no lobby.");
			return;
		}

		if (PlayerManager.getInstance().hasLobby()) {
			// Without a configured lobby the player stays where they are but is still added to the
			// lobby list below.
			player.teleport(PlayerManager.getInstance().getLobbyLocation());
		}

		// A new scoreboard replaces whatever scoreboard the player was shown before.
		player.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());

		PlayerManager.getInstance().addPlayer(player);

		player.sendMessage(ChatColor.GREEN + "Você entrou no lobby do skywars.");
	}

}
