// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"),
    PLAYER(36, "Player");

    private final int defaultSize;
    private final String defaultTitle;

    InventoryType(int defaultSize, String defaultTitle) {
        this.defaultSize = defaultSize;
        this.defaultTitle = defaultTitle;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }
}
