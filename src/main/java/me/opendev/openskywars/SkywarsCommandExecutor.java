/*
 * Handles the sw command for players. With no arguments it lists every registered subcommand from
 * its CommandInfo. Otherwise it finds the subcommand whose alias equals the first argument and
 * runs it with the remaining arguments. Every path returns true, so Bukkit never prints the usage
 * message.
 */
package me.opendev.openskywars;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkywarsCommandExecutor implements CommandExecutor
{
    private ArrayList<SubCommand> commands;
    
    protected SkywarsCommandExecutor() {
        // List order sets the order of the help lines and, when two subcommands share an alias,
        // which one wins.
        this.commands = new ArrayList<SubCommand>();
        this.commands.add(new JoinArenaCommand());
        this.commands.add(new LeaveArenaCommand());
        this.commands.add(new CreateArenaCommand());
        this.commands.add(new RemoveArenaCommand());
        this.commands.add(new AddChestCommand());
        this.commands.add(new AddSpawnCommand());
        this.commands.add(new AddSignCommand());
        this.commands.add(new SetArenaLobbyCommand());
        this.commands.add(new SetLobbyCommand());
        this.commands.add(new SetQuitLobbyCommand());
        this.commands.add(new ForceStartCommand());
        this.commands.add(new LeaveLobbyCommand());
        this.commands.add(new JoinLobbyCommand());
    }
    
    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Apenas jogadores podem usar o OpenSkywars.");
            return true;
        }
        final Player player = (Player)sender;
        if (!command.getName().equalsIgnoreCase("sw")) {
            return true;
        }
        if (args.length == 0) {
            for (final SubCommand subCommand : this.commands) {
                // Each registered class must carry CommandInfo, because the annotation is used
                // without a null check.
                final CommandInfo commandInfo = subCommand.getClass().getAnnotation(CommandInfo.class);
                player.sendMessage(ChatColor.GOLD + "/sw [" + StringUtils.join(commandInfo.aliases(), ", ").trim() + "] " + commandInfo.usage() + " - " + commandInfo.description());
            }
            return true;
        }
        SubCommand match = null;
        for (final SubCommand subCommand : this.commands) {
            final CommandInfo commandInfo = subCommand.getClass().getAnnotation(CommandInfo.class);
            // Matching is case-sensitive. The break leaves only the alias loop, so the scan goes
            // on and the last subcommand with a matching alias is chosen.
            for (final String alias : commandInfo.aliases()) {
                if (alias.equals(args[0])) {
                    match = subCommand;
                    break;
                }
            }
        }
        if (match == null) {
            player.sendMessage(ChatColor.RED + "Comando não encontrado.");
            return true;
        }
        final ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, args);
        // Drops the alias: for arguments x and a1, where x is an alias, execute receives just a1.
        list.remove(0);
        match.execute(player, list.toArray(new String[list.size()]));
        return true;
    }
}
