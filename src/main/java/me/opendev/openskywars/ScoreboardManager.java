/*
 * Draws a sidebar for every player, refreshed once a second by a ScoreboardTask started in the
 * constructor. Players in an arena see match data: player count, kit, map, timer and kills.
 * Players in the lobby see their stored stats and the server's player count. On the first call a
 * player gets a new board whose label lines are fake entries. After that, each call only rewrites
 * the team suffixes that show values beside those labels.
 */
package me.opendev.openskywars;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardManager {

	public ScoreboardManager(){
		// No delay, then a run every 20 ticks, which is about one second on a server running at
		// full speed.
		new ScoreboardTask(this).runTaskTimer(Skywars.getPlugin(), 0, 20);
	}
	
	/**
	 * Every value comes from getArenaByPlayer, so the caller must only pass players who are in an
	 * arena. ScoreboardTask checks this first.
	 */
	final void updateGameScoreboard(Player player){
		
		// A missing sidebar objective is the sign that this player has no board from this class
		// yet.
		if(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null){
			
			Scoreboard scoreboard = Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard();
			
			// Lines are fake entries whose scores set the order from top to bottom, with 8 at the
			// top and 0 at the bottom.
			Objective objective = scoreboard.registerNewObjective("score", "board");
			objective.setDisplayName("§a§lSKYWARS");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			
			// The bare color codes act as blank spacer lines
			objective.getScore(Bukkit.getOfflinePlayer("§3")).setScore(8);
    		// Each label entry must be unique, which is also why the spacer entries use different
    		// names.
    		objective.getScore(Bukkit.getOfflinePlayer("Jogadores:")).setScore(7);
			objective.getScore(Bukkit.getOfflinePlayer("§2")).setScore(6);
    		objective.getScore(Bukkit.getOfflinePlayer("Kit:")).setScore(5);
    		objective.getScore(Bukkit.getOfflinePlayer("Mapa:")).setScore(4);
    		objective.getScore(Bukkit.getOfflinePlayer("Tempo:")).setScore(3);
    		objective.getScore(Bukkit.getOfflinePlayer("§1")).setScore(2);
    		objective.getScore(Bukkit.getOfflinePlayer("Kills:")).setScore(1);
    		objective.getScore(Bukkit.getOfflinePlayer("§0")).setScore(0);
    		
    		// Each team holds exactly one label entry, so the team's suffix is drawn right after
    		// that label. For example, "Kills:" with suffix " §a3" shows as Kills: 3.
    		Team kills = scoreboard.registerNewTeam("kills");
    		kills.addPlayer(Bukkit.getOfflinePlayer("Kills:"));
    		Team players = scoreboard.registerNewTeam("jogadores");
    		players.addPlayer(Bukkit.getOfflinePlayer("Jogadores:"));
    		Team mapa = scoreboard.registerNewTeam("mapa");
    		mapa.addPlayer(Bukkit.getOfflinePlayer("Mapa:"));
    		Team kit = scoreboard.registerNewTeam("kit");
    		kit.addPlayer(Bukkit.getOfflinePlayer("Kit:"));
    		Team timer = scoreboard.registerNewTeam("timer");
    		timer.addPlayer(Bukkit.getOfflinePlayer("Tempo:"));
    		
    		// Filling the suffixes here lets the first frame show real values instead of bare
    		// labels.
    		scoreboard.getTeam("kills").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getKills(player));
    		// Shown as current/maximum, so three players in an eight-player arena read 3/8.
    		scoreboard.getTeam("jogadores").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getPlayers().length + "/" + ArenaManager.getInstance().getArenaByPlayer(player).getMaxPlayers());
    		scoreboard.getTeam("mapa").setSuffix(" §7" + ArenaManager.getInstance().getArenaByPlayer(player).getID());
    		scoreboard.getTeam("kit").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getKit(player));
    		// The countdown value comes from this arena's countdown. The fixed 120 is
    		// shown in any state other than CONTAGEM and JOGO.
    		if(ArenaManager.getInstance().getArenaByPlayer(player).getGameState() == GameState.CONTAGEM) scoreboard.getTeam("timer").setSuffix(" §7" + ArenaManager.getInstance().getArenaByPlayer(player).countdown.seconds);
    		else if(ArenaManager.getInstance().getArenaByPlayer(player).getGameState() == GameState.JOGO) scoreboard.getTeam("timer").setSuffix(" §aJOGO");
    		else scoreboard.getTeam("timer").setSuffix(" §7120");
    		
    		// The board is only set after it is complete, so the player never sees a half-built
    		// sidebar.
    		player.setScoreboard(scoreboard);
    	}
    		
		// These rewrites run on every call, including the one that just built the board. Teams are
		// looked up by name, so they rely on the player's board having been built by this same
		// method.
		player.getScoreboard().getTeam("kills").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getKills(player));
		player.getScoreboard().getTeam("jogadores").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getPlayers().length + "/" + ArenaManager.getInstance().getArenaByPlayer(player).getMaxPlayers());
		player.getScoreboard().getTeam("mapa").setSuffix(" §7" + ArenaManager.getInstance().getArenaByPlayer(player).getID());
		player.getScoreboard().getTeam("kit").setSuffix(" §a" + ArenaManager.getInstance().getArenaByPlayer(player).getKit(player));
		// The timer uses the same three-way choice as when the board is built, so both paths
		// always show the same text for a given state.
		if(ArenaManager.getInstance().getArenaByPlayer(player).getGameState() == GameState.CONTAGEM) player.getScoreboard().getTeam("timer").setSuffix(" §7" + ArenaManager.getInstance().getArenaByPlayer(player).countdown.seconds);
		else if(ArenaManager.getInstance().getArenaByPlayer(player).getGameState() == GameState.JOGO) player.getScoreboard().getTeam("timer").setSuffix(" §aJOGO");
		else player.getScoreboard().getTeam("timer").setSuffix(" §7120");
	}

	/**
	 * Lobby version of the sidebar, built the same way but filled from PlayerStats and the
	 * server-wide player count instead of arena data.
	 */
	final void updateStatsScoreboard(Player player) {
		
		if(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null){
			
			Scoreboard scoreboard = Skywars.getPlugin().getServer().getScoreboardManager().getNewScoreboard();
			
			Objective objective = scoreboard.registerNewObjective("score", "board");
			objective.setDisplayName("§a§lSKYWARS");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			
			// Scores from 8 down to 0 set the order, and the colour-code entries give blank spacer
			// lines.
			objective.getScore(Bukkit.getOfflinePlayer("§3")).setScore(8);
    		objective.getScore(Bukkit.getOfflinePlayer("Pontos:")).setScore(7);
			objective.getScore(Bukkit.getOfflinePlayer("§2")).setScore(6);
    		objective.getScore(Bukkit.getOfflinePlayer("Kills:")).setScore(5);
    		objective.getScore(Bukkit.getOfflinePlayer("Deaths:")).setScore(4);
    		objective.getScore(Bukkit.getOfflinePlayer("Wins:")).setScore(3);
    		objective.getScore(Bukkit.getOfflinePlayer("§1")).setScore(2);
    		objective.getScore(Bukkit.getOfflinePlayer("Jogadores:")).setScore(1);
    		objective.getScore(Bukkit.getOfflinePlayer("§0")).setScore(0);
    		
    		// Five one-entry teams carry the values as suffixes after their labels.
    		Team points = scoreboard.registerNewTeam("pontos");
    		points.addPlayer(Bukkit.getOfflinePlayer("Pontos:"));
    		Team kills = scoreboard.registerNewTeam("kills");
    		kills.addPlayer(Bukkit.getOfflinePlayer("Kills:"));
    		Team deaths = scoreboard.registerNewTeam("deaths");
    		deaths.addPlayer(Bukkit.getOfflinePlayer("Deaths:"));
    		Team wins = scoreboard.registerNewTeam("wins");
    		wins.addPlayer(Bukkit.getOfflinePlayer("Wins:"));
    		Team players = scoreboard.registerNewTeam("jogadores");
    		players.addPlayer(Bukkit.getOfflinePlayer("Jogadores:"));
    		
    		// The PlayerStats getters read from the stats file on every call, so these values stay
    		// in step with disk.
    		scoreboard.getTeam("pontos").setSuffix(" §a" + PlayerStats.getInstance().getPoints(player));
    		scoreboard.getTeam("kills").setSuffix(" §a" + PlayerStats.getInstance().getKills(player));
    		scoreboard.getTeam("deaths").setSuffix(" §a" + PlayerStats.getInstance().getDeaths(player));
    		scoreboard.getTeam("wins").setSuffix(" §a" + PlayerStats.getInstance().getWins(player));
    		// Counts the players tracked by PlayerManager against the server's slot limit, for
    		// example 12/50.
    		scoreboard.getTeam("jogadores").setSuffix(" §a" + PlayerManager.getInstance().getPlayers().length + "/" + Bukkit.getMaxPlayers());
    		
    		player.setScoreboard(scoreboard);
    	}
    		
		// The refresh path depends on the team names created above, so renaming a team means
		// changing both blocks.
		player.getScoreboard().getTeam("pontos").setSuffix(" §a" + PlayerStats.getInstance().getPoints(player));
		player.getScoreboard().getTeam("kills").setSuffix(" §a" + PlayerStats.getInstance().getKills(player));
		player.getScoreboard().getTeam("deaths").setSuffix(" §a" + PlayerStats.getInstance().getDeaths(player));
		player.getScoreboard().getTeam("wins").setSuffix(" §a" + PlayerStats.getInstance().getWins(player));
		// This line is refreshed every second, so joins and leaves show up within about a second.
		player.getScoreboard().getTeam("jogadores").setSuffix(" §a" + PlayerManager.getInstance().getPlayers().length + "/" + Bukkit.getMaxPlayers());
	}
}
