/*
 * Lets a permitted player store their current world and coordinates under quit.location in the
 * lobby config, the same file and layout as the lobby point, and saves it.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(description = "Setar lobby de saida do skywars.", usage = "", aliases = { "quitlobby", "ql" })
public class SetQuitLobbyCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission("sw.cmd.setquitlobby")) {
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}

		if (!ConfigFile.getLobby().contains("quit")) {
			ConfigFile.getLobby().createSection("quit");
		}

		// createSection is called again whatever the check above did, and the location goes into
		// the section this call returns.
		saveLocation(ConfigFile.getLobby().createSection("quit"), player);

		ConfigFile.getLobby().save();

		player.sendMessage(ChatColor.GREEN + "Quit Lobby do skywars setado, Alterado no /reload.");
	}

	// Same writer as the lobby command: world name and x, y and z only, with no yaw or pitch.
	public void saveLocation(ConfigurationSection section, Player player) {
		section.set("location.world", player.getLocation().getWorld().getName());
		section.set("location.x", player.getLocation().getX());
		section.set("location.y", player.getLocation().getY());
		section.set("location.z", player.getLocation().getZ());
	}
}
