/*
 * Handles the arena-creation subcommand. It checks the permission, that a name was given and that
 * no loaded arena has it, then takes the player's WorldEdit selection. It writes the selection's
 * world name and two corner points under that name in the arenas config, saves the file, and only
 * then calls ArenaManager setup.
 */
package me.opendev.openskywars;

import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

@CommandInfo(description = "Criar um skywars.", usage = "<nome>", aliases = { "criar", "c" })
public class CreateArenaCommand extends SubCommand {

	@Override
	public void execute(Player player, String[] args) {
		if (!player.hasPermission("sw.cmd.createarena")) {
			player.sendMessage(ChatColor.RED + "Voce não tem permissão para fazer isto.");
			return;
		}

		if (args.length == 0) {
			player.sendMessage(ChatColor.RED + "Especifique o nome da arena para cria-la.");
			return;
		}

		String name = args[0];

		if (ArenaManager.getInstance().getArena(name) != null) {
			player.sendMessage(ChatColor.RED + "Uma arena com esse nome já existe.");
			return;
		}

		Selection selection = Skywars.getWorldEdit().getSelection(player);

		if (selection == null) {
			player.sendMessage(ChatColor.RED + "Você precisa fazer uma seleção com o worldedit para fazer a arena.");
			return;
		}

		ConfigFile.getArenas().set(name + ".world", selection.getWorld().getName());

		// The selection's minimum and maximum points become cornerA and cornerB, so cornerA always
		// holds the lowest x, y and z of the box.
		Skywars.saveLocation(selection.getMinimumPoint(), ConfigFile.getArenas().createSection(name + ".cornerA"));
		Skywars.saveLocation(selection.getMaximumPoint(), ConfigFile.getArenas().createSection(name + ".cornerB"));

		ConfigFile.getArenas().save();

		// Called after the save, so the new entry is already in the arenas file when setup runs.
		ArenaManager.getInstance().setup();

		player.sendMessage(ChatColor.GREEN + "Arena " + name + " criada. Use /sw s " + name + ". para adicionar os spawns");
	}

}
