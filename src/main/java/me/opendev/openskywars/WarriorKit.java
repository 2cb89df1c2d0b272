/*
 * Defines the warrior kit, which gives one named iron sword.
 */
package me.opendev.openskywars;

import org.bukkit.Material;

public class WarriorKit extends Kit {

	public WarriorKit() {
		super("Guerreiro");

		addItem(Material.IRON_SWORD, 1, "Espada Do Guerreiro", new String[] {});
	}

}
