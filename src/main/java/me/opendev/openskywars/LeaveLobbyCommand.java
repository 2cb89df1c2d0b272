package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Sair do lobby do skywars.", usage = "", aliases = { "leavelobby", "ll" })
public class LeaveLobbyCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {

		// Checked first: a player outside the lobby gets this message even if they are in an
		// arena.
		if (!PlayerManager.getInstance().containsPlayer(player)) {
			player.sendMessage(ChatColor.GREEN + "Você não está no lobby.");
			return;
		}

		// Leaving the lobby mid-game is refused; the player must leave the arena first.
		if (ArenaManager.getInstance().getArenaByPlayer(player) != null) {
			player.sendMessage(ChatColor.GREEN + "Você está em um skywars.");
			return;
		}

		PlayerManager.getInstance().removePlayer(player);

		// A fresh scoreboard drops any lobby board.
		player.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());

		player.sendMessage(ChatColor.GREEN + "Você saiu no lobby do skywars.");

	}

}
