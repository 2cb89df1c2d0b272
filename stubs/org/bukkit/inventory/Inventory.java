// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class Inventory {
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    /** The item in the slot (the stored one, not a copy), or null when empty. */
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /** Stores a copy; null or an AIR item empties the slot. */
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Puts each item in the first empty slot; returns those that did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item.getType() == Material.AIR) {
                continue;
            }
            int slot = firstEmpty();
            if (slot < 0) {
                leftover.put(i, item);
            } else {
                slots[slot] = item.clone();
            }
        }
        return leftover;
    }

    /** A copy of the slot array; empty slots are null. */
    public ItemStack[] getContents() {
        return slots.clone();
    }

    /** The first empty slot, or -1 when full. */
    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = null;
        }
    }

    /** True if some slot holds an item equal to this one (type, amount, data, meta, enchantments). */
    public boolean contains(ItemStack item) {
        if (item == null) {
            return false;
        }
        for (ItemStack slot : slots) {
            if (item.equals(slot)) {
                return true;
            }
        }
        return false;
    }

    /** One line per non-empty slot, "slot: item", for the console. */
    public List<String> describe() {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                lines.add(i + ": " + slots[i]);
            }
        }
        return lines;
    }
}
