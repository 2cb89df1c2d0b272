/*
 * Detonates the given firework when run; it is a one-shot Runnable that holds the firework and its
 * arena.
 */
package me.opendev.openskywars;

import org.bukkit.entity.Firework;

class FireworkDetonateTask implements Runnable
{
    final Arena arena;
    
    private final Firework firework;
    
    FireworkDetonateTask(final Arena arena, final Firework firework) {
        this.arena = arena;
        this.firework = firework;
    }
    
    @Override
    public void run() {
        this.firework.detonate();
    }
}
