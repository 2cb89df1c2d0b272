// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Fired after the block is set in the world; a cancel puts the replaced state back. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private final BlockState replaced;
    private final Player player;

    public BlockPlaceEvent(Block placed, BlockState replaced, Player player) {
        super(placed);
        this.replaced = replaced;
        this.player = player;
    }

    public BlockState getBlockReplacedState() {
        return replaced;
    }

    public Player getPlayer() {
        return player;
    }
}
