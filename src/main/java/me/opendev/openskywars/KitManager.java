/*
 * Builds the kit list and a chest-type menu with one icon per kit when the class is first used.
 * Each icon uses the material of the kit's first item and takes the kit name as its display name,
 * which getKit matches exactly.
 */
package me.opendev.openskywars;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitManager
{
    private static KitManager instance;
    
    private ArrayList<Kit> kits;
    
    private Inventory inventory;
    
    public static KitManager getInstance() {
        return KitManager.instance;
    }
    
    private KitManager() {
        this.kits = new ArrayList();
        this.kits.add(new ArcherKit());
        this.kits.add(new WarriorKit());
        // This runs from the static initializer through Bukkit.getServer, so the class must be
        // touched for the first time only once a server is running.
        this.inventory = Bukkit.getServer().createInventory(null, InventoryType.CHEST, ChatColor.GOLD + "Kits");
        for (final Kit kit : this.kits) {
            // Each kit needs at least one item at this point, or get(0) throws.
            final ItemStack itemStack = new ItemStack(kit.getItems().get(0).getType(), 1);
            final ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName(kit.getName());
            itemMeta.setLore(Arrays.asList("§aClique para usar o kit:§6 " + kit.getName()));
            itemStack.setItemMeta(itemMeta);
            this.inventory.addItem(new ItemStack[] { itemStack });
        }
    }
    
    public Kit getKit(final String name) {
        for (final Kit kit : this.kits) {
            if (kit.getName().equals(name)) {
                return kit;
            }
        }
        return null;
    }
    
    public Inventory getInventory() {
        return this.inventory;
    }
    
    static {
        KitManager.instance = new KitManager();
    }
}
