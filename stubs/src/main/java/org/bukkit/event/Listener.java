// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.event;

public interface Listener {
}
