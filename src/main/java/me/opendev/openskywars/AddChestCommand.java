/*
 * Registers the chest a player is looking at as a loot chest of a named arena and stores its block
 * position in the arenas file. The checks run in order (permission, argument, arena lookup, target
 * block, chest type, arena region), and the first one that fails sends a red message and stops. On
 * success, the position is written under the arena's chests section and the file is saved.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(description="Adicionar bau de uma arena.",
usage="<arena>",
aliases={"bau","b"})
public class AddChestCommand extends SubCommand{

	@Override
	public void execute(Player player, String[] args) {
		
        if(!player.hasPermission("sw.cmd.addchest")){
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}
        
        if(args.length < 1){
        	player.sendMessage(ChatColor.RED + "Você precisa usar /sw b "+"<arena>.");
        	return;
        }
        
        Arena arena = ArenaManager.getInstance().getArena(args[0]);
        
        if(arena == null){
        	player.sendMessage(ChatColor.RED + "A arena citada não existe.");
        	return;
        }
        
        // Follows the player's line of sight for at most 10 blocks.
        Block block = player.getTargetBlock(null, 10);
        
        if(block == null){
        	player.sendMessage(ChatColor.RED + "Voce não está olhando para bloco");
        	return;
        }
        
        if(!(block.getState() instanceof Chest)){
        	player.sendMessage(ChatColor.RED + "Voce não está olhando para um baú");
        	return;
        }
        
        Chest chest = (Chest) block.getState();
        
        // The test uses the chest's own location, not the player's, so a chest outside the arena
        // is refused even if the player stands inside it.
        if(!arena.getRegion().contains(chest.getLocation())){
			player.sendMessage(ChatColor.RED + "Aonde você está ultaprassou a borda desta arena.");
			return;
		}
		

		// The chests section must exist before it is cast and counted on the next line. For
		// example, with entries 0 and 1 already present, the count is 2, so the chest goes to
		// <id>.chests.2.
		if(!ConfigFile.getArenas().contains(arena.getID()+".chests")) ConfigFile.getArenas().createSection(arena.getID()+".chests");
        
        // The new chest is stored under the next free numeric index
        saveBlockLocation(ConfigFile.getArenas().createSection(arena.getID()+".chests."+((ConfigurationSection) ConfigFile.getArenas().get(arena.getID()+".chests")).getKeys(false).size()), block);
        // ConfigFile.createSection saves before saveBlockLocation fills the section, so this
        // second save is what writes the coordinates to disk.
        ConfigFile.getArenas().save();
		player.sendMessage(ChatColor.GREEN + "Baú adicionado, Alterado no /reload.");
	}
	
	// Writes the world name and the block's x, y and z under location in the given section.
	public void saveBlockLocation(ConfigurationSection section, Block block){
		section.set("location.world", block.getLocation().getWorld().getName());
		section.set("location.x", block.getLocation().getX());
		section.set("location.y", block.getLocation().getY());
		section.set("location.z", block.getLocation().getZ());
	}

}
