/*
 * Loads join signs from the signs config and pairs each sign's location with its arena. Entries
 * whose block is no longer a sign, or whose arena is unknown, are deleted. A repeating task
 * updates every loaded sign once per second. Right-clicking a loaded sign sends a lobby player who
 * is in no arena into that sign's arena.
 */
package me.opendev.openskywars;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {

	/**
	 * Shared with SignUpdateTask, which reads this list each time it runs.
	 */
	ArrayList<SignArena> signs = new ArrayList<SignArena>();

	public SignListener() {
		for (String name : ConfigFile.getSigns().getKeys()) {
			ConfigurationSection section = (ConfigurationSection) ConfigFile.getSigns().get(name);

			Location location = Skywars.parseLocation(section.getConfigurationSection("location"));
			Arena arena = ArenaManager.getInstance().getArena(section.getString("arena"));

			// A stale entry is removed and the file saved at once, one entry at a time, rather
			// than once after the loop.
			if (location.getBlock() == null || !(location.getBlock().getState() instanceof Sign)) {
				ConfigFile.getSigns().set(name, null);
				ConfigFile.getSigns().save();

				System.err.println("Removido uma placa quebrada em " + location + ".");
				continue;
			}

			// A sign pointing at an arena that ArenaManager does not know is deleted the same way.
			if (arena == null) {
				ConfigFile.getSigns().set(name, null);
				ConfigFile.getSigns().save();

				System.err.println("Removido uma placa em local inexistente " + location + ".");
				continue;
			}

			signs.add(new SignArena(location, arena));
		}

		// Runs on the main thread with no delay and a period of 20 ticks, about once per second.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Skywars.getPlugin(), new SignUpdateTask(this), 0, 20);
	}

	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		Block block = event.getClickedBlock();

		if (block.getType() != Material.SIGN && block.getType() != Material.WALL_SIGN && block.getType() != Material.SIGN_POST) {
			return;
		}

		for (SignArena signArena : signs) {
			// Matching uses exact block location equality, so only the stored block itself acts as
			// a join sign.
			if (signArena.getLocation().equals(block.getLocation())) {
				if (!PlayerManager.getInstance().containsPlayer(event.getPlayer())) {
					event.getPlayer().sendMessage(ChatColor.RED + "Você não está no lobby do skywars.");
					return;
				}

				if (ArenaManager.getInstance().getArenaByPlayer(event.getPlayer()) != null) {
					event.getPlayer().sendMessage(ChatColor.RED + "Você já está em uma arena.");
					return;
				}

				signArena.getArena().join(event.getPlayer());
				// Stops at the first matching sign, so one click joins at most one arena.
				break;
			}
		}
	}

}
