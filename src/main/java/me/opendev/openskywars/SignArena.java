package me.opendev.openskywars;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A join sign: its location and the arena it joins.
 */
public class SignArena {

	private Location location;
	private Arena arena;

	public SignArena(Location location, Arena arena) {
		this.location = location;
		this.arena = arena;
	}

	public Location getLocation() {
		return location;
	}

	public Arena getArena() {
		return arena;
	}

	// Writes what SignListener reads back: a "location" section and the arena's id.
	public void saveSign(ConfigurationSection section) {
		Skywars.saveLocation(location, section.createSection("location"));
		section.set("arena", arena.getID());
	}

	// Shows the arena as the selector does. A block that is no longer a sign is left alone.
	public void update() {
		if (!(location.getBlock().getState() instanceof Sign)) {
			return;
		}

		Sign sign = (Sign) location.getBlock().getState();
		sign.setLine(0, "§aSkywars");
		sign.setLine(1, arena.getID());
		sign.setLine(2, "§a" + arena.getPlayers().length + "/" + arena.getMaxPlayers());
		sign.setLine(3, "§a" + arena.getGameState().toString().substring(0, 1).toUpperCase() + arena.getGameState().toString().substring(1).toLowerCase());
		sign.update();
	}
}
