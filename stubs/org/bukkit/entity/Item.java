// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** An item lying on the ground. */
public class Item extends Entity {
    private final ItemStack item;

    public Item(Location location, ItemStack item) {
        super(location, EntityType.DROPPED_ITEM);
        this.item = item;
    }

    public ItemStack getItemStack() {
        return item;
    }
}
