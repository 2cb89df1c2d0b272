/*
 * Defines the archer kit: a bow with Infinity level 1 plus a single arrow, which is the one arrow
 * Infinity needs to fire.
 */
package me.opendev.openskywars;

import java.util.AbstractMap;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ArcherKit extends Kit {

	public ArcherKit() {
		super("Arqueiro");
		
		addItem(Material.BOW, 1, "§5Arco", new String[] {}, new AbstractMap.SimpleEntry<Enchantment, Integer>(Enchantment.ARROW_INFINITE, 1));
		addItem(Material.ARROW, 1, "Flecha", new String[] {});
	}

}
