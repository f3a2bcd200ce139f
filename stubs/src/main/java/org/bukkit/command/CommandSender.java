// Stand-in for the Spigot 1.16.5 server: the console, or a player, that sends commands and keeps the messages it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class CommandSender {
	final Server server;
	final String name;
	public boolean op;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	// An undeclared permission defaults to op.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
