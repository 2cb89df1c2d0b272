/*
 * Runs on each timer tick and picks a sidebar for every online player. Players in an arena get the
 * game board. Players outside an arena get the stats board only when a lobby exists and
 * PlayerManager tracks them.
 */
package me.opendev.openskywars;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ScoreboardTask extends BukkitRunnable {

	final ScoreboardManager manager;
	
	ScoreboardTask(ScoreboardManager manager) {
		this.manager = manager;
	}
	
	public void run(){
		
		for(Player player : Bukkit.getOnlinePlayers()){
			// Players who are in no arena and not in the tracked lobby keep whatever board they
			// already have.
			if(ArenaManager.getInstance().getArenaByPlayer(player) == null){
				if(PlayerManager.getInstance().hasLobby() && PlayerManager.getInstance().containsPlayer(player)) manager.updateStatsScoreboard(player);
			}else manager.updateGameScoreboard(player);
		}
	}
}
