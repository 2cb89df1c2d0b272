/*
 * Keeps each player's lifetime nick, kills, deaths, wins and points in the stats file, keyed by
 * the player's UUID. A single shared instance reads and writes the stored values through
 * ConfigFile each time, with no cache. The add and remove helpers read the current value, change
 * it and write it back, and every write saves the file. Missing counters read as 0.
 */
package me.opendev.openskywars;

import org.bukkit.entity.Player;

public class PlayerStats {
	
	private static PlayerStats instance = new PlayerStats();
	
	public static PlayerStats getInstance(){
		return instance;
	}
	
	/**
	 * Call this when a player first appears so that every counter exists. A player who already has
	 * a nick keeps their stored values.
	 */
	public void register(Player player){
		// Players that already have a stored nick are already registered
		if(ConfigFile.getStats().getConfiguration().get(player.getUniqueId() + ".nick") != null) return;
		
		setNick(player);
		setKills(player, 0);
		setDeaths(player, 0);
		setWins(player, 0);
		setPoints(player, 0);
	}

	public void addKills(Player player, int quantity) {
		// Read-modify-write: with 3 stored kills, addKills(player, 2) stores 5.
		setKills(player, getKills(player) + quantity);
	}
	
	public void addDeaths(Player player, int quantity) {
		setDeaths(player, getDeaths(player) + quantity);
	}
	
	public void addWins(Player player, int quantity) {
		setWins(player, getWins(player) + quantity);
	}
	
	public void addPoints(Player player, int quantity) {
		setPoints(player, getPoints(player) + quantity);
	}

	public void removeKills(Player player, int quantity) {
		// There is no lower bound, so removing 5 from 3 stores -2.
		setKills(player, getKills(player) - quantity);
	}
	
	public void removeDeaths(Player player, int quantity) {
		setDeaths(player, getDeaths(player) - quantity);
	}
	
	public void removeWins(Player player, int quantity) {
		setWins(player, getWins(player) - quantity);
	}
	
	public void removePoints(Player player, int quantity) {
		setPoints(player, getPoints(player) - quantity);
	}
	
	public String getNick(Player player){
		return ConfigFile.getStats().getConfiguration().getString(player.getUniqueId() + ".nick");
	}
	
	public Integer getKills(Player player){
		// The null check tells a missing key apart from a stored 0, and both return 0.
		return ConfigFile.getStats().getConfiguration().get(player.getUniqueId() + ".kills") != null ? ConfigFile.getStats().getConfiguration().getInt(player.getUniqueId() + ".kills") : 0;
	}
	
	public Integer getDeaths(Player player){
		return ConfigFile.getStats().getConfiguration().get(player.getUniqueId() + ".deaths") != null ? ConfigFile.getStats().getConfiguration().getInt(player.getUniqueId() + ".deaths") : 0;
	}
	
	public Integer getWins(Player player){
		return ConfigFile.getStats().getConfiguration().get(player.getUniqueId() + ".wins") != null ? ConfigFile.getStats().getConfiguration().getInt(player.getUniqueId() + ".wins") : 0;
	}
	
	public Integer getPoints(Player player){
		return ConfigFile.getStats().getConfiguration().get(player.getUniqueId() + ".points") != null ? ConfigFile.getStats().getConfiguration().getInt(player.getUniqueId() + ".points") : 0;
	}
	
	public void setNick(Player player){
		// ConfigFile.set has already saved, so each setter writes the file twice.
		ConfigFile.getStats().set(player.getUniqueId() + ".nick", player.getName());
        ConfigFile.getStats().save();
	}
	
	public void setKills(Player player, int quantity){
		ConfigFile.getStats().set(player.getUniqueId() + ".kills", quantity);
        ConfigFile.getStats().save();
	}
	
	public void setDeaths(Player player, int quantity){
		ConfigFile.getStats().set(player.getUniqueId() + ".deaths", quantity);
        ConfigFile.getStats().save();
	}
	
	public void setWins(Player player, int quantity){
		ConfigFile.getStats().set(player.getUniqueId() + ".wins", quantity);
        ConfigFile.getStats().save();
	}
	
	public void setPoints(Player player, int quantity){
		// Unlike the other setters, this one writes through the raw configuration, so the save on
		// the next line is the only one.
		ConfigFile.getStats().getConfiguration().set(player.getUniqueId() + ".points", quantity);
        ConfigFile.getStats().save();
	}
}
