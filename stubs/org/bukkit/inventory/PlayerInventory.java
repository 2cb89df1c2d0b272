// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private static final String[] ARMOR_NAMES = {"boots", "leggings", "chestplate", "helmet"};

    private final ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, 36, "Player");
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        this.heldSlot = slot;
    }

    /** The held item, or a new AIR item when the hand is empty; never null. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    /** Boots, leggings, chestplate, helmet; null empties all armour. */
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            ItemStack item = items == null || i >= items.length ? null : items[i];
            armor[i] = item == null || item.getType() == Material.AIR ? null : item.clone();
        }
    }

    @Override
    public List<String> describe() {
        List<String> lines = super.describe();
        for (int i = armor.length - 1; i >= 0; i--) {
            if (armor[i] != null) {
                lines.add(ARMOR_NAMES[i] + ": " + armor[i]);
            }
        }
        return lines;
    }
}
