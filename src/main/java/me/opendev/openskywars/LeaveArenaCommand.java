package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Saia do jogo.", usage = "", aliases = { "leave", "l" })
public class LeaveArenaCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		Arena arena = ArenaManager.getInstance().getArenaByPlayer(player);

		if (arena == null) {
			player.sendMessage(ChatColor.RED + "Você não está em uma arena.");
			return;
		}

		// removePlayer ends with checkWinner, which sees the remaining players and can end the game.
		arena.removePlayer(player);

		player.sendMessage(ChatColor.GREEN + "Você saiu do skywars.");
	}

}
