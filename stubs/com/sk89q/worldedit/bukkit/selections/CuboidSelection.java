// Stand-in for the WorldEdit plug-in: only the selection that the plug-in reads, set with //pos1 and //pos2.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

/** The blocks between two corners, both included. */
public class CuboidSelection implements Selection {
    private final World world;
    private final Location min, max;

    public CuboidSelection(World world, Location a, Location b) {
        this.world = world;
        this.min = new Location(world, Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()));
        this.max = new Location(world, Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()));
    }

    public World getWorld() {
        return world;
    }

    public Location getMinimumPoint() {
        return min.clone();
    }

    public Location getMaximumPoint() {
        return max.clone();
    }

    public boolean contains(Location l) {
        return l.getWorld() == world
            && l.getBlockX() >= min.getX() && l.getBlockX() <= max.getX()
            && l.getBlockY() >= min.getY() && l.getBlockY() <= max.getY()
            && l.getBlockZ() >= min.getZ() && l.getBlockZ() <= max.getZ();
    }
}
