package me.opendev.openskywars;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * A singleton created eagerly in the static block. It holds one Arena per top-level key of the
 * arenas config.
 */
public class ArenaManager
{
    private static ArenaManager instance;
    
    private ArrayList arenas;
    
    public static ArenaManager getInstance() {
        return ArenaManager.instance;
    }
    
    private ArenaManager() {
        if (this.arenas == null) {
            this.arenas = new ArrayList();
        }
    }
    
    /**
     * Rebuilds the list from scratch. Arena objects held from before are no longer returned by
     * lookups.
     */
    public void setup() {
        this.arenas.clear();
        for (final String id : (Set<String>)ConfigFile.getArenas().getKeys()) {
            this.arenas.add(new Arena(id));
        }
    }
    
    public void addArena(final String id) {
        if (this.arenas.contains(new Arena(id))) {
            this.arenas.remove(new Arena(id));
        }
        this.arenas.add(new Arena(id));
    }
    
    /**
     * Linear search by ID. Returns null when no arena matches.
     */
    public Arena getArena(final String id) {
        final Iterator iterator = this.arenas.iterator();
        while (iterator.hasNext()) {
            final Arena arena = (Arena)iterator.next();
            if (arena.getID().equals(id)) {
                return arena;
            }
        }
        return null;
    }
    
    /**
     * Returns the first arena containing the player, or null.
     */
    public Arena getArenaByPlayer(final Player player) {
        final Iterator iterator = this.arenas.iterator();
        while (iterator.hasNext()) {
            final Arena arena = (Arena)iterator.next();
            if (arena.containsPlayer(player)) {
                return arena;
            }
        }
        return null;
    }
    
    /**
     * This is the live list, not a copy.
     */
    public ArrayList getArenas() {
        return this.arenas;
    }
    
    static {
        ArenaManager.instance = new ArenaManager();
    }
}
