/*
 * Adds the player's current position as a spawn point of a named arena, both in memory and in the
 * arenas file. The player must hold the permission, name an existing arena and stand inside that
 * arena's region.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

@CommandInfo(description="Adicionar um spawn.",
usage="<arena>",
aliases={"spawn","s"})
public class AddSpawnCommand extends SubCommand{

	@Override
	public void execute(Player player, String[] args) {
        if(!player.hasPermission("sw.cmd.addspawn")){
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}
        
        if(args.length == 0){
			player.sendMessage(ChatColor.RED + "Especifique a arena para adicionar o spawn.");
        }else if(args.length >= 1){
        	Arena arena = ArenaManager.getInstance().getArena(args[0]);
        	
        	if(arena == null){
				player.sendMessage(ChatColor.RED + "A arena citada não existe.");
				return;
        	}
        	
			// The region test uses where the player stands, because that position becomes the
			// spawn.
			if(!arena.getRegion().contains(player.getLocation())){
				player.sendMessage(ChatColor.RED + "Aonde você está ultaprassou a borda desta arena.");
				return;
			}
        	
        	// The live arena gets the spawn at once. The lines below only make it survive a
        	// restart.
        	arena.addSpawn(player.getLocation());
			
			if(!ConfigFile.getArenas().contains(arena.getID()+".spawns")) ConfigFile.getArenas().createSection(arena.getID()+".spawns");    		
			
        	// The index is the number of spawns already stored, so with spawns 0 to 3 present the
        	// new one is written to <id>.spawns.4.
        	Skywars.saveLocation(player.getLocation(), ConfigFile.getArenas().createSection(arena.getID()+".spawns."+((ConfigurationSection) ConfigFile.getArenas().get(arena.getID()+".spawns")).getKeys(false).size()));
    		// Saving again is needed because createSection saved the empty section before the
    		// location was written into it.
    		ConfigFile.getArenas().save();
    		
			player.sendMessage(ChatColor.GREEN + "Spawn adicionado.");
        }
	}
}
