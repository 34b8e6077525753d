/*
 * Lets players toggle an AFK state with the afk command and broadcasts each change. AFK players'
 * UUIDs sit in a public list that the move listener registered in onEnable also clears, so moving
 * ends AFK too. A per-name cooldown, its length in seconds taken from the delay config entry,
 * limits how often a player may mark themselves AFK. Messages come from the config with & turned
 * into §.
 */
package fr.Braribex;

import fr.Braribex.Events.Events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Afk extends JavaPlugin {

	/**
	 * Shared with the move listener, which removes a player's UUID when they move.
	 */
	public ArrayList<UUID> afk = new ArrayList<UUID>();
	
	/**
	 * Maps a sender's name to the time in milliseconds when they last marked themselves AFK;
	 * entries are never removed here.
	 */
	public Map<String,Long> cooldown = new HashMap<String, Long>(); 
	
	public static Afk instance;
	
	public static Afk getInstance() {
		return instance;
	}

	public void onEnable() {
		// Set before the listener is registered, since Events reaches the AFK list through
		// getInstance.
		instance = this;
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getCommand("afk").setExecutor(this);
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if ((sender instanceof Player) && (cmd.getName().equalsIgnoreCase("afk"))) {
			if(args.length == 0) {
				
				UUID uuid = ((Player) sender).getUniqueId();
				
				if(!afk.contains(uuid)) {
					
					if(cooldown.containsKey(sender.getName())){
						int seconds = getConfig().getInt("delay");
						// Both times are rounded down to whole seconds: a stored 10500 ms and a
						// current 25900 ms with a delay of 30 give 10 + 30 - 25 = 15 seconds left.
						long timeleft = ((cooldown.get(sender.getName()) / 1000) + seconds - System.currentTimeMillis() / 1000);
						if (timeleft > 0) {
							sender.sendMessage(getConfig().getString("messages.afk-cooldown").replaceAll("%time%", Long.toString(timeleft)).replace("&", "§"));
							return true;
						}
					}
					
					// Reached only when no cooldown is stored or it has run out; only going AFK
					// starts a cooldown, and leaving AFK never does.
					cooldown.put(sender.getName(), System.currentTimeMillis());
					
					Bukkit.broadcastMessage(
							getConfig().getString("messages.afk")
							.replaceAll("%player%", sender.getName())
							.replace("&", "§")
							);
					
					afk.add(uuid);
					
				} else {
					
					Bukkit.broadcastMessage(
							getConfig().getString("messages.no-afk")
							.replaceAll("%player%", sender.getName())
							.replace("&", "§")
							);
					
					afk.remove(uuid);
				}
				
			} else if(args.length == 1) {
				// Other players are toggled without any cooldown check or cooldown update.
				if(sender.hasPermission("afk.others")) {
					
					Player target = Bukkit.getPlayer(args[0]);
					if(target == null) {
						sender.sendMessage(getConfig().getString("messages.offline-player").replace("&", "§"));
					} else {
						
						UUID uuid = target.getUniqueId();
						
						if(!afk.contains(uuid)) {
							Bukkit.broadcastMessage(
									getConfig().getString("messages.afk")
									.replaceAll("%player%", target.getName())
									.replace("&", "§")
									);
							
							afk.add(uuid);
						} else {
							
							Bukkit.broadcastMessage(
									getConfig().getString("messages.no-afk")
									.replaceAll("%player%", target.getName())
									.replace("&", "§")
									);
							
							afk.remove(uuid);
						}
					}
					
				} else {
					
					// Without the permission, the argument is ignored and the sender is marked AFK
					// after the same cooldown check.
					if(cooldown.containsKey(sender.getName())){
						int seconds = getConfig().getInt("delay");
						long timeleft = ((cooldown.get(sender.getName()) / 1000) + seconds - System.currentTimeMillis() / 1000);
						if (timeleft > 0) {
							sender.sendMessage(getConfig().getString("messages.afk-cooldown").replaceAll("%time%", Long.toString(timeleft)).replace("&", "§"));
							return true;
						}
					}
					
					cooldown.put(sender.getName(), System.currentTimeMillis());
					
					UUID uuid = ((Player) sender).getUniqueId();
					
					Bukkit.broadcastMessage(
							getConfig().getString("messages.afk")
							.replaceAll("%player%", sender.getName())
							.replace("&", "§")
							);
					
					afk.add(uuid);
				}
				
			} else {
				
				// With two or more arguments the command behaves as it does with none, toggling
				// the sender.
				UUID uuid = ((Player) sender).getUniqueId();
				
				if(!afk.contains(uuid)) {
					if(cooldown.containsKey(sender.getName())){
						int seconds = getConfig().getInt("delay");
						long timeleft = ((cooldown.get(sender.getName()) / 1000) + seconds - System.currentTimeMillis() / 1000);
						if (timeleft > 0) {
							sender.sendMessage(getConfig().getString("messages.afk-cooldown").replaceAll("%time%", Long.toString(timeleft)).replace("&", "§"));
							return true;
						}
					}
					
					cooldown.put(sender.getName(), System.currentTimeMillis());
					
					Bukkit.broadcastMessage(
							getConfig().getString("messages.afk")
							.replaceAll("%player%", sender.getName())
							.replace("&", "§")
							);
					
					afk.add(uuid);
					
				} else {
					
					Bukkit.broadcastMessage(
							getConfig().getString("messages.no-afk")
							.replaceAll("%player%", sender.getName())
							.replace("&", "§")
							);
					
					afk.remove(uuid);
				}
			}
		}
		
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

}
