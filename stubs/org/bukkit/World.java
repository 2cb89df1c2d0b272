// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

/** A flat world held in memory: every block is AIR until set. */
public class World {
    private final Server server;
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.FIREWORK ? new Firework(location) : new Entity(location, type);
        entities.add(entity);
        return entity;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public <T> void playEffect(Location location, Effect effect, T data) {
    }

    /** An explosion at a location clears its block unless cancelled; each of these returns whether it happened. */
    public boolean explode(Location location) {
        return clearUnlessCancelled(new EntityExplodeEvent(null, location), getBlockAt(location));
    }

    public boolean burn(Block block) {
        return clearUnlessCancelled(new BlockBurnEvent(block), block);
    }

    public boolean decay(Block block) {
        return clearUnlessCancelled(new LeavesDecayEvent(block), block);
    }

    public boolean grow(Block block, Material type) {
        BlockState grown = block.getState();
        grown.setType(type);
        return !server.getPluginManager().callEvent(new BlockGrowEvent(block)).isCancelled() && grown.update(true);
    }

    public boolean spawnCreature(Location location) {
        Entity creature = new Entity(location, EntityType.ZOMBIE);
        if (server.getPluginManager().callEvent(new CreatureSpawnEvent(creature)).isCancelled()) {
            return false;
        }
        addEntity(creature);
        return true;
    }

    /** Calls the event, then clears the block unless a plug-in cancelled it. */
    public boolean clearUnlessCancelled(Event event, Block block) {
        if (server.getPluginManager().callEvent(event).isCancelled()) {
            return false;
        }
        block.setType(Material.AIR);
        return true;
    }
}
