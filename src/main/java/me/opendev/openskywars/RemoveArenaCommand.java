/*
 * Deletes a named arena's section from the arenas config and saves the file. It first checks the
 * permission and that the arena exists.
 */
package me.opendev.openskywars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Remover uma arena.", usage = "<arena>", aliases = { "remover", "r" })
public class RemoveArenaCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission("sw.cmd.removearena")) {
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}

		if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "Especifique a arena para remover.");
			return;
		}

		String name = args[0];

		if (ArenaManager.getInstance().getArena(name) == null) {
			player.sendMessage(ChatColor.RED + "A arena citada não existe.");
			return;
		}

		// Setting the key to null drops the whole arena entry. No ArenaManager call follows, so
		// the loaded arena remains until a reload, as the message says.
		ConfigFile.getArenas().set(name, null);
		ConfigFile.getArenas().save();

		player.sendMessage(ChatColor.GREEN + "Arena " + name + " removida, Alterado no /reload.");
	}
}
