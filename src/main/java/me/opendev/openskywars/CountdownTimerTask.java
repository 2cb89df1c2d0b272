/*
 * Drives a CountdownTask one tick per run. It stops when the arena is already in JOGO and resets
 * the arena to AGUARDANDO when one player remains. It starts the game when the count reaches zero
 * and sends the alert message at the listed seconds.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class CountdownTimerTask extends BukkitRunnable
{
    final CountdownTask owner;
    
    CountdownTimerTask(final CountdownTask owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (this.owner.arena.getGameState() == GameState.JOGO) {
            this.cancel();
        }
        if (this.owner.arena.getPlayers().length == 1) {
            this.owner.arena.setGameState(GameState.AGUARDANDO);
            this.cancel();
        }
        // With seconds 3 and alert 3, the first run announces 3, the next two runs stay silent at
        // 2 and 1, and the fourth run starts the arena.
        if (this.owner.seconds == 0) {
            for (final Player player : this.owner.arena.getPlayers()) {
                player.sendMessage(ChatColor.GOLD + "O jogo começou.");
            }
            this.owner.arena.start();
            this.cancel();
        }
        else if (this.owner.seconds > 0 && this.owner.alertTimes.contains(this.owner.seconds)) {
            for (final Player player : this.owner.arena.getPlayers()) {
                player.sendMessage(ChatColor.GOLD + "O jogo começa em " + this.owner.seconds + " segundos.");
            }
        }
        --this.owner.seconds;
    }
}
