// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();

    public Firework(Location location) {
        super(location, EntityType.FIREWORK);
    }

    public FireworkMeta getFireworkMeta() {
        return (FireworkMeta) meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = (FireworkMeta) meta.clone();
    }

    /** Bursts at once: prints where, with its effects, and leaves the world. */
    public void detonate() {
        getWorld().getServer().log("Firework detonated at " + getLocation() + " " + meta.getEffects());
        remove();
    }
}
