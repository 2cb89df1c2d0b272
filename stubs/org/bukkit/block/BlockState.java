// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A snapshot of a block's type and data, written back by update. */
public class BlockState {
    final Block block;
    private Material type;
    private byte data;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    public Block getBlock() {
        return block;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean update() {
        return update(false, true);
    }

    public boolean update(boolean force) {
        return update(force, true);
    }

    /** Without force, a block whose type has changed since the snapshot is left alone. */
    public boolean update(boolean force, boolean applyPhysics) {
        if (!force && block.getType() != type) {
            return false;
        }
        block.setType(type);
        block.setData(data);
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockState)) {
            return false;
        }
        BlockState s = (BlockState) o;
        return getLocation().equals(s.getLocation()) && type == s.type && data == s.data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getLocation(), type, data);
    }
}
