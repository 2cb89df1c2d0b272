package me.opendev.openskywars;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.block.BlockState;
import org.bukkit.scheduler.BukkitRunnable;

class BlockRestoreTask extends BukkitRunnable
{
    int index;
    
    final Arena arena;
    
    private final List blocks;
    
    private final boolean playEffect;
    
    BlockRestoreTask(final Arena arena, final List blocks, final boolean playEffect) {
        // Starting at -1 makes the first run restore the last element. With an empty list, the
        // first run clears and cancels at once.
        this.index = -1;
        this.arena = arena;
        this.blocks = blocks;
        this.playEffect = playEffect;
    }
    
    // restores one saved block state per run, newest first, so the first state recorded at a spot
    // is the one left there
    @Override
    public void run() {
        if (this.index != this.blocks.size() - 1) {
            ++this.index;
            final BlockState blockState = this.arena.changedBlocks.get(this.blocks.size() - 1 - this.index);
            // Forced update with physics off, so neighbouring blocks do not react while states are
            // put back.
            blockState.update(true, false);
            if (this.playEffect) {
                blockState.getBlock().getWorld().playEffect(blockState.getLocation(), Effect.STEP_SOUND, blockState.getBlock().getType());
            }
            return;
        }
        this.blocks.clear();
        this.cancel();
    }
}
