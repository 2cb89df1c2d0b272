// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.block;

/** A sign's snapshot; its lines reach the block on update. */
public class Sign extends BlockState {
    private final String[] lines;

    public Sign(Block block) {
        super(block);
        this.lines = block.lines.clone();
    }

    public String[] getLines() {
        return lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        if (!super.update(force, applyPhysics)) {
            return false;
        }
        block.lines = lines.clone();
        return true;
    }
}
