/*
 * Pairs one fixed spawn location with the player currently assigned to it. A spawn counts as
 * occupied exactly when that player is not null.
 */
package me.opendev.openskywars;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SpawnPoint {
	
	private Location location;
	private Player player;
	
	public SpawnPoint(Location location) {
		this.location = location;
	}
	
	public Location getLocation(){
		return location;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	public void setPlayer(Player player){
		this.player = player;
	}
	
	public boolean isOccupied(){
		if(player != null) return true;
		return false;
	}
}
