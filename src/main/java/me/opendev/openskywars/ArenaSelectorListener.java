/*
 * Shows a 54-slot menu with one wool item per configured arena and opens it when a player
 * right-clicks with the gold "Jogos" item. Clicking an arena entry closes the menu and joins that
 * arena. The arena id travels through the item's display name: openSelector writes it after a
 * fixed prefix, and onInventoryClick strips that prefix to look the arena up. On a click, the menu
 * is recognised by its title alone.
 */
package me.opendev.openskywars;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArenaSelectorListener implements Listener
{
    private static Inventory selectorInventory;
    
    public void openSelector(final Player player) {
        // A new inventory is built on every open, so each open shows the arenas' current state and
        // player counts.
        ArenaSelectorListener.selectorInventory = Skywars.getPlugin().getServer().createInventory(player, 54, ChatColor.GOLD + "Selecione O Jogo");
        for (final String id : ConfigFile.getArenas().getKeys()) {
            final Arena arena = ArenaManager.getInstance().getArena(id);
            ItemStack itemStack = null;
            // Each game state gets wool with its own data value, so the menu shows an arena's
            // state at a glance.
            switch (arena.getGameState()) {
                case AGUARDANDO: {
                    itemStack = new ItemStack(Material.WOOL, 1, (short)4);
                    break;
                }
                case CONTAGEM: {
                    itemStack = new ItemStack(Material.WOOL, 1, (short)1);
                    break;
                }
                case JOGO: {
                    itemStack = new ItemStack(Material.WOOL, 1, (short)14);
                    break;
                }
                default: {
                    break;
                }
            }
            final ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setDisplayName("§aSkywars: §r" + id);
            // The state name is shown with only its first letter in upper case, so AGUARDANDO
            // becomes Aguardando.
            itemMeta.setLore(Arrays.asList("-------------------", "", "§fJogadores: §a" + arena.getPlayers().length, "§fEstado: §a" + arena.getGameState().toString().substring(0, 1).toUpperCase() + arena.getGameState().toString().substring(1).toLowerCase(), "", "-------------------"));
            itemStack.setItemMeta(itemMeta);
            // Arenas fill slots in config key order, each one going into the lowest free slot.
            ArenaSelectorListener.selectorInventory.setItem(ArenaSelectorListener.selectorInventory.firstEmpty(), itemStack);
        }
        // Fills every still-empty slot with a named glass pane. firstEmpty picks the slot being
        // visited because the scan runs in order.
        for (final ItemStack content : ArenaSelectorListener.selectorInventory.getContents()) {
            if (content == null) {
                final ItemStack pane = new ItemStack(Material.THIN_GLASS);
                final ItemMeta paneMeta = pane.getItemMeta();
                paneMeta.setDisplayName("§5Vazio");
                pane.setItemMeta(paneMeta);
                ArenaSelectorListener.selectorInventory.setItem(ArenaSelectorListener.selectorInventory.firstEmpty(), pane);
            }
        }
        player.openInventory(ArenaSelectorListener.selectorInventory);
    }
    
    @EventHandler
    private void onPlayerInteract(final PlayerInteractEvent playerInteractEvent) {
        if (playerInteractEvent.getAction() != Action.RIGHT_CLICK_AIR && playerInteractEvent.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        if (playerInteractEvent.getItem() != null && playerInteractEvent.getItem().hasItemMeta() && playerInteractEvent.getItem().getItemMeta().hasDisplayName()) {
            // Only the exact gold "Jogos" display name, as PlayerManager.addPlayer sets it, opens
            // the menu.
            if (!playerInteractEvent.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Jogos")) {
                return;
            }
            this.openSelector(playerInteractEvent.getPlayer());
        }
    }
    
    @EventHandler
    private void onInventoryClick(final InventoryClickEvent inventoryClickEvent) {
        if (!(inventoryClickEvent.getWhoClicked() instanceof Player)) {
            return;
        }
        final Player player = (Player)inventoryClickEvent.getWhoClicked();
        if (!inventoryClickEvent.getInventory().getTitle().equals(ChatColor.GOLD + "Selecione O Jogo")) {
            return;
        }
        if (inventoryClickEvent.getCurrentItem() == null || !inventoryClickEvent.getCurrentItem().hasItemMeta()) {
            return;
        }
        // Cancelling keeps the clicked item from being taken out of the menu.
        inventoryClickEvent.setCancelled(true);
        player.closeInventory();
        // Removing the prefix yields the arena id. A filler pane named §5Vazio finds no arena
        // unless one has that id, so the lookup returns null and the click only closes the menu.
        final Arena arena = ArenaManager.getInstance().getArena(inventoryClickEvent.getCurrentItem().getItemMeta().getDisplayName().replace("§aSkywars: §r", ""));
        if (arena == null) {
            return;
        }
        arena.join(player);
    }
}
