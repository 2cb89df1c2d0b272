/*
 * Applies lobby rules to players that PlayerManager lists as in the lobby: hunger, block breaking
 * and placing, item drops and damage are cancelled, and most commands are blocked. On join it
 * teleports players to the lobby, or to the first world's spawn if there is no lobby. It also
 * registers their stats and, with Auto-Lobby on, adds them to the lobby. On quit it removes them
 * from the lobby. Damage to arena players is cancelled unless their arena is in the JOGO state.
 */
package me.opendev.openskywars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LobbyListener implements Listener {

	@EventHandler
	private void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();

		event.setJoinMessage(null);

		if (PlayerManager.getInstance().hasLobby()) {
			player.teleport(PlayerManager.getInstance().getLobbyLocation());
		} else {
			// Falls back to the spawn of the first loaded world when no lobby location is
			// configured.
			player.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
		}
		
		PlayerStats.getInstance().register(player);

		// With Auto-Lobby off, new players stay outside the lobby until they use the join-lobby
		// subcommand.
		if (Skywars.getPlugin().getConfig().getBoolean("Auto-Lobby")) {
			if (!PlayerManager.getInstance().containsPlayer(player)) {
				PlayerManager.getInstance().addPlayer(player);
			}
		}
	}

	@EventHandler
	private void onPlayerQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();

		event.setQuitMessage(null);

		if (PlayerManager.getInstance().containsPlayer(player)) {
			PlayerManager.getInstance().removePlayer(player);
		}
	}

	@EventHandler
	private void onFoodLevelChange(FoodLevelChangeEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}

		Player player = (Player) event.getEntity();

		if (PlayerManager.getInstance().containsPlayer(player)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	private void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();

		if (PlayerManager.getInstance().containsPlayer(player)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	private void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();

		if (PlayerManager.getInstance().containsPlayer(player)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	private void onLobbyDropItem(PlayerDropItemEvent event) {
		Player player = event.getPlayer();

		if (PlayerManager.getInstance().containsPlayer(player)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	private void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();

		// Any command starting with /sw, in any letter case, is let through, so the plugin's own
		// subcommands stay usable from the lobby.
		if (event.getMessage().toLowerCase().startsWith("/sw")) {
			return;
		}

		if (PlayerManager.getInstance().containsPlayer(player)) {
			if (Skywars.getPlugin().getConfig().getBoolean("Quit-Lobby")) {
				// With Quit-Lobby on, /quit is turned into /sw ll through player.chat, and the
				// original /quit itself is left uncancelled.
				if (event.getMessage().startsWith("/quit")) {
					player.chat("/sw ll");
					return;
				} else if (event.getMessage().startsWith("/sw ql")) {
					return;
				} else if (event.getMessage().toLowerCase().startsWith("/sw ll") || event.getMessage().toLowerCase().startsWith("/sw leavelobby")) {
					return;
				}
			}

			// Reload commands pass only when typed exactly, in any letter case, with no arguments;
			// anything else reaches the cancel below.
			if (event.getMessage().equalsIgnoreCase("/rl") || event.getMessage().equalsIgnoreCase("/reload")) {
				return;
			}

			event.setCancelled(true);

			player.sendMessage(ChatColor.GREEN + "Você está no lobby do skywars use /quit para sair.");
		}
	}

	@EventHandler
	private void onEntityDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}

		Player player = (Player) event.getEntity();
		
		// Lobby players take no damage at all, whatever the source.
		if (PlayerManager.getInstance().containsPlayer(player)) {
			event.setCancelled(true);
			return;
		}

		Arena arena = ArenaManager.getInstance().getArenaByPlayer(player);

		if (arena == null) {
			return;
		}

		// Inside an arena, damage only counts while the game is in JOGO; in every other state it
		// is cancelled.
		if (arena.getGameState() != GameState.JOGO) {
			event.setCancelled(true);
		}
	}

}
