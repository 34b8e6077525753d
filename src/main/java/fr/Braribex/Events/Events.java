/*
 * Ends a player's AFK state as soon as Bukkit reports them moving, removing their UUID from the
 * plugin's shared list and broadcasting the configured message.
 */
package fr.Braribex.Events;

import fr.Braribex.Afk;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener {
	
	/**
	 * The plugin passed in is unused; state is reached through Afk.getInstance.
	 */
	public Events(Afk afk) {}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();
		
		if(Afk.getInstance().afk.contains(uuid)) {
			Afk.getInstance().afk.remove(uuid);
			Bukkit.broadcastMessage(
					Afk.getInstance().getConfig().getString("messages.move-on-afk")
					.replaceAll("%player%", p.getName())
					.replace("&", "§")
					);
		}
	}

}
