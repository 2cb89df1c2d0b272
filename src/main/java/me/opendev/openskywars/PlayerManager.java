/*
 * Tracks players in the lobby and reads the lobby and quit locations from the lobby config.
 * addPlayer empties a player's inventory and armor and gives the item that opens the arena
 * selector. removePlayer empties them again and sends the player to the quit location when one is
 * set.
 */
package me.opendev.openskywars;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerManager
{
    private static PlayerManager instance;
    
    private ArrayList<Player> players;
    
    public static PlayerManager getInstance() {
        return PlayerManager.instance;
    }
    
    private PlayerManager() {
        this.players = new ArrayList();
    }
    
    public boolean hasLobby() {
        return ConfigFile.getLobby().contains("lobby.location");
    }
    
    public Location getLobbyLocation() {
        return Skywars.parseLocation((ConfigurationSection)ConfigFile.getLobby().get("lobby.location"));
    }
    
    public boolean hasQuitLocation() {
        return ConfigFile.getLobby().contains("quit.location");
    }
    
    public Location getQuitLocation() {
        return Skywars.parseLocation((ConfigurationSection)ConfigFile.getLobby().get("quit.location"));
    }
    
    public void addPlayer(final Player player) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        // ArrayList allows duplicates, so adding the same player twice leaves two entries.
        this.players.add(player);
        final ItemStack itemStack = new ItemStack(Material.STORAGE_MINECART);
        final ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.GOLD + "Jogos");
        itemStack.setItemMeta(itemMeta);
        // Slot 4 is the middle of the hotbar; ArenaSelectorListener matches this gold "Jogos" name
        // exactly.
        player.getInventory().setItem(4, itemStack);
    }
    
    public void removePlayer(final Player player) {
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        if (this.hasQuitLocation()) {
            player.teleport(this.getQuitLocation());
        }
        // Removes only the first entry for this player; without a quit location, the player stays
        // where they are.
        this.players.remove(player);
    }
    
    public Player[] getPlayers() {
        // Returns a new array, so callers can loop over it while the list changes.
        return this.players.toArray(new Player[this.players.size()]);
    }
    
    public boolean containsPlayer(final Player player) {
        return this.players.contains(player);
    }
    
    static {
        PlayerManager.instance = new PlayerManager();
    }
}
