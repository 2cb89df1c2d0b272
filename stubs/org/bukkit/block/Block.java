// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/** One block of the world, kept by the world; a chest keeps its inventory and a sign its lines here. */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;
    Inventory inventory;
    String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public void setType(Material type) {
        if (type != this.type) {
            inventory = type == Material.CHEST ? new Inventory(null, 27, "Chest") : null;
            lines = new String[] {"", "", "", ""};
            data = 0;
        }
        this.type = type;
    }

    public Block getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    /** A snapshot of this block: a Chest or a Sign for those types. */
    public BlockState getState() {
        if (type == Material.CHEST) {
            return new Chest(this);
        }
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) {
            return new Sign(this);
        }
        return new BlockState(this);
    }
}
