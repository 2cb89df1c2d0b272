// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

/** Marker for things that own an inventory (players, chests). */
public interface InventoryHolder {
}
