/*
 * Ends a round. It stops the task it was given and returns the player to the lobby if they are
 * still in an arena. It then empties the arena's players, kits and kills, sets the arena back to
 * AGUARDANDO, empties its recorded chests and rolls back its blocks. The lobby teleport falls back
 * to the first world's spawn when no lobby is configured.
 */
package me.opendev.openskywars;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

class ArenaResetTask extends BukkitRunnable
{
    final Arena arena;
    
    private final BukkitTask task;
    private final Player player;
    
    ArenaResetTask(final Arena arena, final BukkitTask task, final Player player) {
        this.arena = arena;
        this.task = task;
        this.player = player;
    }
    
    @Override
    public void run() {
        // The passed-in task is cancelled first, so it stops whether or not the player branch
        // below runs.
        this.task.cancel();
        // This check runs before the arena's lists are cleared, while the arena still holds its
        // current players.
        if (ArenaManager.getInstance().getArenaByPlayer(this.player) != null) {
            this.player.setAllowFlight(false);
            this.player.getInventory().clear();
            this.player.getInventory().setArmorContents(null);
            this.player.setFallDistance(0.0f);
            if (PlayerManager.getInstance().hasLobby()) {
                this.player.teleport(PlayerManager.getInstance().getLobbyLocation());
            }
            else {
                this.player.teleport(Bukkit.getServer().getWorlds().get(0).getSpawnLocation());
            }
            this.player.setHealth(20.0);
            this.player.setFoodLevel(20);
            this.player.setScoreboard(Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard());
            // Re-registers the player in the lobby, which also hands back the item that opens the
            // arena selector.
            PlayerManager.getInstance().addPlayer(this.player);
        }
        this.arena.players.clear();
        this.arena.kits.clear();
        this.arena.kills.clear();
        this.arena.gameState = GameState.AGUARDANDO;
        // Chest positions are read from the arena's config under its id; when there is no chests
        // section, this step is skipped.
        if (ConfigFile.getArenas().contains(this.arena.id + ".chests")) {
            for (final String key : ((ConfigurationSection)ConfigFile.getArenas().get(this.arena.id + ".chests")).getKeys(false)) {
                final Location location = Skywars.parseLocation((ConfigurationSection)ConfigFile.getArenas().get(this.arena.id + ".chests." + key + ".location"));
                if (location.getBlock() != null && location.getBlock().getState() instanceof Chest) {
                    final Chest chest = (Chest)location.getBlock().getState();
                    chest.getInventory().clear();
                    chest.update();
                }
                else {
                    // the chest block is gone, so drop its entry from the arena config
                    ConfigFile.getArenas().set(this.arena.id + ".chests." + key, null);
                }
            }
        }
        this.arena.rollback();
    }
}
