/*
 * Lets a permitted player store their current world and coordinates under lobby.location in the
 * lobby config. The file is saved, and the message says the change takes effect after a reload.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(description = "Setar o lobby do skywars.", usage = "", aliases = { "setlobby", "sl" })
public class SetLobbyCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission("sw.cmd.setlobby")) {
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}

		if (!ConfigFile.getLobby().contains("lobby")) {
			ConfigFile.getLobby().createSection("lobby");
		}

		// createSection is called again here whatever the check above did, and the location is
		// written into the section this call returns.
		saveLocation(ConfigFile.getLobby().createSection("lobby"), player);

		ConfigFile.getLobby().save();

		player.sendMessage(ChatColor.GREEN + "Lobby do skywars setado, Alterado no /reload.");
	}

	// Only the world name and x, y and z are stored; yaw and pitch are left out, so the saved
	// point keeps no facing direction.
	public void saveLocation(ConfigurationSection section, Player player) {
		section.set("location.world", player.getLocation().getWorld().getName());
		section.set("location.x", player.getLocation().getX());
		section.set("location.y", player.getLocation().getY());
		section.set("location.z", player.getLocation().getZ());
	}
}
