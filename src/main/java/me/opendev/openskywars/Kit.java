/*
 * Base for named kits that hold a list of prepared ItemStacks. Subclasses add items with addItem
 * and may override giveItems, which does nothing here.
 */
package me.opendev.openskywars;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class Kit
{
    private String name;
    
    private ArrayList<ItemStack> items;
    
    public Kit(final String name) {
        this.name = name;
        this.items = new ArrayList();
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final ArrayList<ItemStack> getItems() {
        // Returns a shallow copy: callers can change the list freely, but the ItemStacks in it are
        // still the kit's own.
        return (ArrayList<ItemStack>)this.items.clone();
    }
    
    /**
     * Each entry pairs an Enchantment key with an Integer level; entries of other types fail the
     * casts. The lore array becomes the item's lore lines in order.
     */
    public final void addItem(final Material material, final int amount, final String name, final String[] lore, final AbstractMap.SimpleEntry... enchantments) {
        final ItemStack itemStack = new ItemStack(material, amount);
        for (final AbstractMap.SimpleEntry simpleEntry : enchantments) {
            itemStack.addEnchantment((Enchantment)simpleEntry.getKey(), ((Integer)simpleEntry.getValue()).intValue());
        }
        final ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.setLore(Arrays.asList(lore));
        itemStack.setItemMeta(itemMeta);
        this.items.add(itemStack);
    }
    
    public void giveItems(final Player player) {
    }
}
