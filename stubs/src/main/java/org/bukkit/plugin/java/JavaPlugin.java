// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

/**
 * Commands come from a map, not plugin.yml.
 */
public abstract class JavaPlugin {
	public Server server;
	public final Map<String, Command> commands = new HashMap<>();

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
