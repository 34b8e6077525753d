// Stand-in for Bukkit's JavaPlugin, with its data folder plugins/NAME/.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private final FileConfiguration description = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml"));

	private final File configFile = new File("plugins/" + description.getString("name"), "config.yml");

	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		// A new Command each call; Bukkit returns the same one.
		return description.get("commands." + name) == null ? null : new Command(name);
	}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if(!configFile.exists()) Files.copy(in, configFile.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			// A missing file throws here; Bukkit gives an empty config backed by the jar's
			// defaults.
			try(InputStream in = new FileInputStream(configFile)) {
				config = new FileConfiguration(in);
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
