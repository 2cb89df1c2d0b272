/*
 * Holds the single list of arenas, built from the arena config keys by setup, and answers lookups
 * by arena id or by player with a linear scan that returns the first match or null.
 */
package me.opendev.openskywars;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class ArenaManager
{
    private static ArenaManager instance;
    
    private ArrayList<Arena> arenas;
    
    public static ArenaManager getInstance() {
        return ArenaManager.instance;
    }
    
    private ArenaManager() {
        if (this.arenas == null) {
            this.arenas = new ArrayList();
        }
    }
    
    /**
     * Clears the list before reloading, so calling setup again rebuilds it instead of appending
     * duplicates.
     */
    public void setup() {
        this.arenas.clear();
        for (final String id : ConfigFile.getArenas().getKeys()) {
            this.arenas.add(new Arena(id));
        }
    }
    
    /**
     * Whether an arena already counts as present depends on Arena's equals; either way the list
     * ends with a freshly built Arena for this id.
     */
    public void addArena(final String id) {
        if (this.arenas.contains(new Arena(id))) {
            this.arenas.remove(new Arena(id));
        }
        this.arenas.add(new Arena(id));
    }
    
    public Arena getArena(final String id) {
        for (final Arena arena : this.arenas) {
            if (arena.getID().equals(id)) {
                return arena;
            }
        }
        return null;
    }
    
    public Arena getArenaByPlayer(final Player player) {
        for (final Arena arena : this.arenas) {
            if (arena.containsPlayer(player)) {
                return arena;
            }
        }
        return null;
    }
    
    /**
     * Returns the manager's own list, not a copy, so changes made by callers change what later
     * lookups see.
     */
    public ArrayList<Arena> getArenas() {
        return this.arenas;
    }
    
    static {
        ArenaManager.instance = new ArenaManager();
    }
}
