// Stand-in for a Bukkit server on the console: loads the plug-in, then runs typed lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();

	private final List<Listener> listeners = new ArrayList<>();

	private final JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.server = this;
		String main = new FileConfiguration(Server.class.getResourceAsStream("/plugin.yml")).getString("main");
		plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return new PluginManager();
	}

	public class PluginManager {

		/**
		 * Ignores the plug-in; Bukkit ties the listener to it and refuses a disabled one.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		if(words[0].equals("join")) {
			players.put(words[1], new Player(words[1], words.length > 2));
		} else if(words[0].equals("move")) {
			PlayerMoveEvent event = new PlayerMoveEvent(Bukkit.getPlayer(words[1]));
			for(Listener listener : listeners)
				for(Method method : listener.getClass().getMethods())
					if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerMoveEvent.class)
						method.invoke(listener, event);
		} else {
			String label = words[1].substring(1);
			// Always replies "/label", whereas Bukkit sends the command's plugin.yml usage.
			if(!plugin.onCommand(Bukkit.getPlayer(words[0]), plugin.getCommand(label), label, Arrays.copyOfRange(words, 2, words.length)))
				Bukkit.getPlayer(words[0]).sendMessage("/" + label);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())
			server.run(in.nextLine());
	}
}
