/*
 * Wraps one YAML file in the plugin's data folder and keeps five shared instances, one each for
 * config, arenas, signs, stats and lobby. Each instance loads its file once when built. After
 * that, reads come from memory and writes go to disk right away.
 */
package me.opendev.openskywars;

import java.io.File;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {
	
	/**
	 * These are built the first time the class is used, so Skywars.getPlugin() must already return
	 * the plugin by then.
	 */
	private static final ConfigFile
		config = new ConfigFile("config"),
		arenas = new ConfigFile("arenas"),
		signs = new ConfigFile("signs"),
		stats = new ConfigFile("stats"),
		lobby = new ConfigFile("lobby");
	
	public static ConfigFile getConfig(){
		return config;
	}
	
	public static ConfigFile getArenas(){
		return arenas;
	}
	
	public static ConfigFile getSigns(){
		return signs;
	}
	
	public static ConfigFile getLobby(){
		return lobby;
	}
	
	public static ConfigFile getStats() {
		return stats;
	}
	
	public FileConfiguration getConfiguration(){
		return configuration;
	}
	
	private File file;
	private FileConfiguration configuration;
	
	/**
	 * Creates the data folder and an empty file when they are missing, so the load below always
	 * has a file to read. An I/O error is printed and loading still goes ahead.
	 */
	private ConfigFile(String fileName){
		if(!Skywars.getPlugin().getDataFolder().exists()) Skywars.getPlugin().getDataFolder().mkdir();
		file = new File(Skywars.getPlugin().getDataFolder(), fileName + ".yml");
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		configuration = YamlConfiguration.loadConfiguration(file);
	}
	
	public Object get(String path) {
		return configuration.get(path);
	}
	
	/**
	 * Returns only top-level keys, since nested paths are not followed.
	 */
	public Set<String> getKeys(){
		return configuration.getKeys(false);
	}
	
	/**
	 * Each call writes the whole file to disk.
	 */
	public void set(String path, Object value){
		configuration.set(path, value);
		save();
	}
	
	public boolean contains(String path){
		return configuration.contains(path);
	}
	
	/**
	 * A section created at an existing path replaces what was there, and the file is saved before
	 * the caller fills the new section.
	 */
	public ConfigurationSection createSection(String path){
		ConfigurationSection section = configuration.createSection(path);
		save();
		return section;
	}
	
	/**
	 * A failed save is printed and swallowed, so callers never see the error.
	 */
	public void save(){
		try{
			configuration.save(file);
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
}
