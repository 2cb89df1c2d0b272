// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    Location location;
    private final EntityType type;

    public Entity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public EntityType getType() {
        return type;
    }

    /**
     * Always moves and returns true here; Bukkit's teleport can return false without moving.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        location.getWorld().removeEntity(this);
    }
}
