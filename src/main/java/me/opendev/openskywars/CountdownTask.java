/*
 * Counts an arena down to its start. start schedules a CountdownTimerTask every 20 ticks, which
 * reads and decrements this object's seconds and alertTimes, announces the alert times and starts
 * the arena at zero.
 */
package me.opendev.openskywars;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CountdownTask extends BukkitRunnable
{
    Arena arena;
    
    /**
     * Each countdown keeps its own count, so arenas counting at the same time do not share it.
     */
    public int seconds;

    /**
     * Holds the second values at which a countdown message goes out; each entry is boxed from the
     * alerts varargs.
     */
    ArrayList alertTimes;
    
    public CountdownTask(final Arena arena, final int seconds, final int... alerts) {
        this.arena = arena;
        this.seconds = seconds;
        this.alertTimes = new ArrayList();
        for (final int time : alerts) {
            this.alertTimes.add(time);
        }
    }
    
    public void start() {
        // Runs with no delay and a 20-tick period, so the first tick fires at once and later ones
        // come about a second apart.
        new CountdownTimerTask(this).runTaskTimer(Skywars.getPlugin(), 0L, 20L);
    }
    
    @Override
    public void run() {
        if (this.seconds == 0) {
            for (final Player player : this.arena.getPlayers()) {
                player.sendMessage(ChatColor.GOLD + "O jogo começou");
            }
            this.arena.start();
            this.cancel();
            return;
        }
        if (this.alertTimes.contains(this.seconds)) {
            for (final Player player : this.arena.getPlayers()) {
                player.sendMessage(ChatColor.GOLD + "O jogo começa " + this.seconds + " segundos");
            }
        }
        --this.seconds;
    }
}
