// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment ARROW_INFINITE = new Enchantment("ARROW_INFINITE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
