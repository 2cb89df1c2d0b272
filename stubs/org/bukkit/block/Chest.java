// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** A chest's snapshot; its inventory is the live one of the block. */
public class Chest extends BlockState implements InventoryHolder {
    public Chest(Block block) {
        super(block);
    }

    public Inventory getInventory() {
        return block.inventory;
    }
}
