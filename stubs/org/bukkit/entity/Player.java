// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, boolean op) {
		super(name, op);
	}

	public UUID getUniqueId() {
		// Made from the name alone, unlike Bukkit's player ids.
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}
}
