// Stand-in for the Spigot 1.16.5 server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcasts.add(message);
		System.out.println("[broadcast] " + message);
	}
}
