/*
 * Sets a named arena's waiting lobby to the player's current position. It updates the live arena
 * and stores the position under the arena's lobby section in the arenas file. Permission, an arena
 * name and an existing arena are required, and each failure sends a red message and stops.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description="Setar o lobby da arena.",
usage="<arena>",
aliases={"lobby","al"})
public class SetArenaLobbyCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		
        if(!player.hasPermission("sw.cmd.arenalobby")){
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}
        
        if(args.length == 0){
			player.sendMessage(ChatColor.RED + "Especifique a arena para setar o lobby.");
        	return;
        }else{
        	Arena arena = ArenaManager.getInstance().getArena(args[0]);
        	
        	if(arena == null){
				player.sendMessage(ChatColor.RED + "A arena citada não existe.");
				return;
        	}
        	
        	// The live arena takes the new lobby right away, and the writes below keep it across
        	// restarts.
        	arena.setLobby(player.getLocation(), arena);
        	
        	if(!ConfigFile.getArenas().contains(arena.getID()+".lobby")) ConfigFile.getArenas().createSection(arena.getID()+".lobby");
    		
    		// createSection at lobby.location replaces any earlier position, so running the
    		// command again overwrites the lobby instead of adding a second one.
    		Skywars.saveLocation(player.getLocation(), ConfigFile.getArenas().createSection(arena.getID()+".lobby.location"));
    		// Needed because createSection saved before Skywars.saveLocation filled the section.
    		ConfigFile.getArenas().save();
			
			player.sendMessage(ChatColor.GREEN + "Lobby setado, Alterado no /reload.");
        }
	}
}
