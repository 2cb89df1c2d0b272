// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockMultiPlaceEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** A connected player, played from the stand-in's console. */
public class Player extends Entity implements CommandSender, OfflinePlayer, InventoryHolder {
    private final Server server;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<String> messages = new ArrayList<>();
    private final List<PotionEffect> effects = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private double health = 20;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private float fallDistance;
    private Scoreboard scoreboard;
    private Inventory openInventory;
    private Location target;
    private Player killer;

    public Player(Server server, String name, boolean op, Location location) {
        super(location, EntityType.PLAYER);
        this.server = server;
        this.name = name;
        this.op = op;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** An op holds every permission, anyone else none. */
    public boolean hasPermission(String permission) {
        // Bukkit also grants non-ops the permissions whose default is true and those given through
        // attachments; this stub does neither.
        return op;
    }

    public void sendMessage(String message) {
        messages.add(message);
        server.log("[" + name + "] " + ChatColor.stripColor(message));
    }

    /** Every message this player has received, colour codes kept. */
    public List<String> getMessages() {
        return messages;
    }

    /** A line with "/" runs as a command, anything else is chat. */
    public void chat(String message) {
        if (message.startsWith("/")) {
            PlayerCommandPreprocessEvent event = server.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, message));
            if (!event.isCancelled()) {
                server.dispatchCommand(this, event.getMessage().substring(1));
            }
            return;
        }
        AsyncPlayerChatEvent event = server.getPluginManager().callEvent(new AsyncPlayerChatEvent(this, message));
        if (!event.isCancelled()) {
            for (Player player : server.getOnlinePlayers()) {
                player.sendMessage("<" + name + "> " + event.getMessage());
            }
        }
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    /**
     * Does nothing here; Bukkit resends the player's inventory to the client.
     */
    public void updateInventory() {
    }

    public double getHealth() {
        return health;
    }

    /**
     * Stores any value unchecked and never kills; Bukkit throws IllegalArgumentException below
     * zero or above maximum health, and setting zero kills the player.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.removeIf(effect -> effect.getType() == type);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Null when nothing is open; Bukkit returns an InventoryView, which is never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.log(ChatColor.stripColor("[" + name + "] opened \"" + inventory.getTitle() + "\": " + inventory.describe()));
    }

    /**
     * Fires no event here; Bukkit fires InventoryCloseEvent when an open inventory is closed.
     */
    public void closeInventory() {
        openInventory = null;
    }

    /** The block the player looks at (set by the console's look), or the block at the player's feet. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        if (target != null && target.distance(getLocation()) <= maxDistance) {
            return target.getBlock();
        }
        return getLocation().getBlock();
    }

    public void setTarget(Location target) {
        this.target = target;
    }

    public Player getKiller() {
        return killer;
    }

    public boolean breakBlock(Block block) {
        return getWorld().clearUnlessCancelled(new BlockBreakEvent(block, this), block);
    }

    /** Sets the type at the block, and at the block above for a multi-block place; a cancel puts them back. */
    public boolean placeBlock(Block block, Material type, boolean multi) {
        List<BlockState> replaced = new ArrayList<>();
        replaced.add(block.getState());
        if (multi) {
            replaced.add(block.getRelative(0, 1, 0).getState());
        }
        for (BlockState state : replaced) {
            state.getBlock().setType(type);
        }
        BlockPlaceEvent event = multi ? new BlockMultiPlaceEvent(replaced, block, this) : new BlockPlaceEvent(block, replaced.get(0), this);
        if (!server.getPluginManager().callEvent(event).isCancelled()) {
            return true;
        }
        for (BlockState state : replaced) {
            state.update(true, false);
        }
        return false;
    }

    /** Drops the held item at the player's feet unless cancelled. */
    public boolean dropItemInHand() {
        ItemStack held = getItemInHand();
        Item drop = new Item(getLocation(), held);
        if (held.getType() == Material.AIR || server.getPluginManager().callEvent(new PlayerDropItemEvent(this, drop)).isCancelled()) {
            return false;
        }
        inventory.setItemInHand(null);
        getWorld().addEntity(drop);
        return true;
    }

    /** A right click with the held item (null when the hand is empty). */
    public void interact(Action action, Block clicked) {
        ItemStack held = getItemInHand();
        server.getPluginManager().callEvent(new PlayerInteractEvent(this, action, held.getType() == Material.AIR ? null : held, clicked));
    }

    public void clickSlot(int slot) {
        if (openInventory != null) {
            server.getPluginManager().callEvent(new InventoryClickEvent(this, openInventory, slot));
        }
    }

    public boolean hunger() {
        FoodLevelChangeEvent event = server.getPluginManager().callEvent(new FoodLevelChangeEvent(this, foodLevel - 1));
        if (event.isCancelled()) {
            return false;
        }
        foodLevel = event.getFoodLevel();
        return true;
    }

    /** Takes damage unless cancelled; at 0 health the player dies, and the server respawns them unless a plug-in did. */
    public boolean damage(double amount, Player killer) {
        if (server.getPluginManager().callEvent(new EntityDamageEvent(this)).isCancelled()) {
            return false;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            this.killer = killer;
            PlayerDeathEvent death = server.getPluginManager().callEvent(new PlayerDeathEvent(this, killer == null ? name + " died" : name + " was slain by " + killer.getName()));
            if (death.getDeathMessage() != null) {
                server.broadcastMessage(death.getDeathMessage());
            }
            // Respawns at once, whereas in Bukkit a dead player stays on the death screen until
            // the client asks to respawn.
            spigot.respawn();
        }
        return true;
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        /** Brings a dead player back at the respawn location that the event settles on. */
        public void respawn() {
            if (health > 0) {
                return;
            }
            PlayerRespawnEvent event = server.getPluginManager().callEvent(new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation()));
            teleport(event.getRespawnLocation());
            // Health and food return to a fixed 20, not to the player's maximum health as in
            // Bukkit.
            health = 20;
            foodLevel = 20;
            killer = null;
        }
    }
}
