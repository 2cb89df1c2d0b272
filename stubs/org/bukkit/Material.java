// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7),
    SAND(12), GRAVEL(13), LOG(17), LEAVES(18), GLASS(20), WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42),
    TNT(46), OBSIDIAN(49), FIRE(51), CHEST(54), WORKBENCH(58), CROPS(59), SOIL(60), SIGN_POST(63),
    WALL_SIGN(68), THIN_GLASS(102),
    IRON_PICKAXE(257), FLINT_AND_STEEL(259), APPLE(260), BOW(261), ARROW(262), DIAMOND(264),
    IRON_INGOT(265), IRON_SWORD(267), STONE_SWORD(272), DIAMOND_SWORD(276), BREAD(297),
    IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309), GOLDEN_APPLE(322),
    SIGN(323), WATER_BUCKET(326), LAVA_BUCKET(327), SNOW_BALL(332), STORAGE_MINECART(342),
    COOKED_BEEF(364), ENDER_PEARL(368), FIREWORK(401);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

    static {
        for (Material material : values()) {
            BY_ID.put(material.id, material);
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    /** Returns null when no material has this id. */
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }
}
