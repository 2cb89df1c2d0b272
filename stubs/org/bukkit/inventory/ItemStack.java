// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.durability = data;
    }

    public Material getType() {
        return type;
    }

    /** Returns a copy: a FireworkMeta for fireworks, else an ItemMeta; empty when none was set. */
    public ItemMeta getItemMeta() {
        // With no meta set this gives a fresh ItemMeta even for AIR, where Bukkit returns null.
        if (meta == null) {
            return type == Material.FIREWORK ? new FireworkMeta() : new ItemMeta();
        }
        return meta.clone();
    }

    /** Stores a copy; null removes the meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        // This always returns true, whereas Bukkit returns false when the meta does not fit the
        // item's type.
        return true;
    }

    public boolean hasItemMeta() {
        if (meta == null) {
            return false;
        }
        // Only a display name or lore counts here, so a firework with effects alone gives false,
        // unlike Bukkit.
        return meta.hasDisplayName() || meta.hasLore();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // There is no level or applicability check here, unlike Bukkit, which throws
        // IllegalArgumentException.
        enchantments.put(enchantment, level);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            copy.enchantments = new LinkedHashMap<Enchantment, Integer>(enchantments);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack item = (ItemStack) other;
        return type == item.type && amount == item.amount && durability == item.durability
                && getItemMeta().equals(item.getItemMeta()) && enchantments.equals(item.enchantments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, getItemMeta(), enchantments);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(type.name());
        if (durability != 0) {
            out.append(':').append(durability);
        }
        out.append(" x").append(amount);
        if (meta != null && meta.hasDisplayName()) {
            out.append(" \"").append(meta.getDisplayName()).append('"');
        }
        if (meta != null && meta.hasLore()) {
            out.append(' ').append(meta.getLore());
        }
        if (!enchantments.isEmpty()) {
            out.append(' ').append(enchantments);
        }
        return out.toString();
    }
}
