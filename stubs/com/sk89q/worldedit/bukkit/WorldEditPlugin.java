// Stand-in for the WorldEdit plug-in: only the selection that the plug-in reads, set with //pos1 and //pos2.
package com.sk89q.worldedit.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldedit.bukkit.selections.CuboidSelection;
import com.sk89q.worldedit.bukkit.selections.Selection;

public class WorldEditPlugin extends JavaPlugin implements CommandExecutor {
    private final Map<String, Location[]> corners = new HashMap<>();

    /** //pos1 and //pos2 set a corner at the player's block. */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        int corner = command.getName().equals("/pos1") ? 0 : 1;
        Location at = player.getLocation().getBlock().getLocation();
        corners.computeIfAbsent(player.getName(), name -> new Location[2])[corner] = at;
        player.sendMessage((corner == 0 ? "First" : "Second") + " position set to (" + at.getBlockX() + ", " + at.getBlockY() + ", " + at.getBlockZ() + ").");
        return true;
    }

    /** The player's selection once both corners are set, else null. */
    public Selection getSelection(Player player) {
        Location[] c = corners.get(player.getName());
        return c == null || c[0] == null || c[1] == null ? null : new CuboidSelection(c[0].getWorld(), c[0], c[1]);
    }
}
