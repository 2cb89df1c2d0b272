/*
 * Links the sign a player is looking at to a named arena and stores the pairing in the signs file.
 * It rejects the command without permission, without an arena name, for an unknown arena, or when
 * the target block is not a sign. On success it builds a SignArena and lets it write itself into a
 * new numbered section.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

@CommandInfo(description="Adicionar placa de uma arena.",
usage="<arena>",
aliases={"placa","p"})
public class AddSignCommand extends SubCommand{

	@Override
	public void execute(Player player, String[] args) {
		
        // Access is gated by the sw.cmd.lobbysign permission.
        if(!player.hasPermission("sw.cmd.lobbysign")){
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}
        
        if(args.length == 0){
			player.sendMessage(ChatColor.RED + "Especifique a arena para adicionar a placa.");
        	return;
        }else{
        	Arena arena = ArenaManager.getInstance().getArena(args[0]);
        	
        	if(arena == null){
				player.sendMessage(ChatColor.RED + "A arena especificada não existe.");
				return;
        	}
        	
            // Follows the player's line of sight for at most 10 blocks.
            Block block = player.getTargetBlock(null, 10);
            
            if(block == null){
            	player.sendMessage(ChatColor.RED + "Você não está olhando para um bloco.");
            	return;
            }
            
            if(!(block.getState() instanceof Sign)){
            	player.sendMessage(ChatColor.RED + "Você não está olhando para uma placa.");
            	return;
            }
            
            SignArena signArena = new SignArena(block.getLocation(), arena);
            // The new key is the current count of top-level keys in the signs file. With two signs
            // stored, the count is 2, so the new section is named "2".
            signArena.saveSign(ConfigFile.getSigns().createSection(String.valueOf(ConfigFile.getSigns().getKeys().size())));
            // The section is created and saved before saveSign fills it, so this save persists the
            // sign data.
            ConfigFile.getSigns().save();
			
			player.sendMessage(ChatColor.GREEN + "Placa adicionada, Alterado no /reload.");
        }
	}

}
