// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27),
    PLAYER(36);

    private final int defaultSize;

    InventoryType(int defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int getDefaultSize() {
        return defaultSize;
    }
}
