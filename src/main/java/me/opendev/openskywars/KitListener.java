/*
 * Drives kit selection from an item whose display name is the gold Kits text. Dropping that item
 * is cancelled, and right-clicking it opens KitManager's kit inventory. Clicking an item in an
 * inventory titled with the same text picks a kit. The clicked item's display name serves both as
 * the permission suffix and as the kit name stored in the player's arena.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class KitListener implements Listener {

	@EventHandler
	private void onPlayerDropItem(PlayerDropItemEvent event) {
		// Items are matched only by display name, so any item renamed to the gold Kits text is
		// also kept from being dropped.
		if (event.getItemDrop() == null || !event.getItemDrop().getItemStack().hasItemMeta() || !event.getItemDrop().getItemStack().getItemMeta().hasDisplayName()) {
			return;
		}

		if (!event.getItemDrop().getItemStack().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Kits")) {
			return;
		}

		event.setCancelled(true);
	}

	@EventHandler
	private void onPlayerInteract(PlayerInteractEvent event) {
		// Only right clicks, in the air or on a block, open the menu; left clicks pass through
		// untouched.
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		if (event.getItem() == null || !event.getItem().hasItemMeta() || !event.getItem().getItemMeta().hasDisplayName()) {
			return;
		}

		if (!event.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Kits")) {
			return;
		}

		event.getPlayer().openInventory(KitManager.getInstance().getInventory());
	}

	@EventHandler
	private void onInventoryClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		if (event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta()) {
			return;
		}

		Player player = (Player) event.getWhoClicked();

		if (!event.getInventory().getName().equals(ChatColor.GOLD + "Kits")) {
			return;
		}

		// The permission checked is sw.kit. followed by the display name exactly as stored,
		// including any colour codes it carries.
		if (player.hasPermission("sw.kit." + event.getCurrentItem().getItemMeta().getDisplayName())) {
			// The click is cancelled in both branches, so items cannot be taken out of the menu;
			// items without meta were let through above.
			event.setCancelled(true);

			event.getWhoClicked().closeInventory();

			Arena arena = ArenaManager.getInstance().getArenaByPlayer(player);

			// A player outside any arena still has the menu closed and the click cancelled, but no
			// kit is stored for them.
			if (arena == null) {
				return;
			}

			arena.setKit(player, event.getCurrentItem().getItemMeta().getDisplayName());

			player.sendMessage(ChatColor.GREEN + "Você escolheu o kit " + arena.getKit(player) + ".");
		} else {
			event.setCancelled(true);

			player.sendMessage(ChatColor.RED + "Você não tem este kit.");
		}
	}

}
