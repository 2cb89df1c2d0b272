package me.opendev.openskywars;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, named in plugin.yml. It holds the enabled plugin for the other classes
 * and the location reader and writer of the YAML files.
 */
public class Skywars extends JavaPlugin
{
    private static Skywars plugin;

    public static Skywars getPlugin() {
        return Skywars.plugin;
    }

    /**
     * Reads the keys world (a world name), x, y and z.
     */
    public static Location parseLocation(final ConfigurationSection section) {
        return new Location(Bukkit.getWorld(section.getString("world")), section.getDouble("x"), section.getDouble("y"), section.getDouble("z"));
    }

    /**
     * Writes what parseLocation reads.
     */
    public static void saveLocation(final Location location, final ConfigurationSection section) {
        section.set("world", location.getWorld().getName());
        section.set("x", location.getX());
        section.set("y", location.getY());
        section.set("z", location.getZ());
    }

    public static WorldEditPlugin getWorldEdit() {
        return (WorldEditPlugin)Skywars.plugin.getServer().getPluginManager().getPlugin("WorldEdit");
    }

    @Override
    public void onEnable() {
        Skywars.plugin = this;
        // The defaults are written before ConfigFile creates an empty config.yml.
        this.saveDefaultConfig();
        ArenaManager.getInstance().setup();
        this.getCommand("sw").setExecutor(new SkywarsCommandExecutor());
        // SkywarsListener comes before LobbyListener: a player quitting in an arena is put in the
        // lobby list by Arena.removePlayer, and LobbyListener's quit handler takes them out.
        this.getServer().getPluginManager().registerEvents(new SkywarsListener(), this);
        this.getServer().getPluginManager().registerEvents(new LobbyListener(), this);
        this.getServer().getPluginManager().registerEvents(new KitListener(), this);
        this.getServer().getPluginManager().registerEvents(new ArenaSelectorListener(), this);
        this.getServer().getPluginManager().registerEvents(new SignListener(), this);
        new ScoreboardManager();
    }
}
