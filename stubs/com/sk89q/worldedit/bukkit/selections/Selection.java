// Stand-in for the WorldEdit plug-in: only the selection that the plug-in reads, set with //pos1 and //pos2.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

public interface Selection {
    World getWorld();

    Location getMinimumPoint();

    Location getMaximumPoint();

    boolean contains(Location location);
}
