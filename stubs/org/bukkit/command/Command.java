// Stand-in for Bukkit's Command, as a plug-in's command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// Its plug-in runs it, as by default.
	public void setExecutor(JavaPlugin executor) {
	}
}
