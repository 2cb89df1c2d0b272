/*
 * Repeating task that launches a firework at the winner's current location on each run and cancels
 * itself once the arena has no players.
 */
package me.opendev.openskywars;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class WinnerFireworkTask extends BukkitRunnable
{
  final Arena arena;
  private final Player player;

  WinnerFireworkTask(Arena a, Player p)
  {
    this.arena = a;
    this.player = p;
  }

  public void run()
  {
    if (this.arena.players.size() == 0) {
      cancel();
      return;
    }

    this.arena.spawnFirework(this.player.getLocation());
  }
}
