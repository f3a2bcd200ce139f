// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Has no getFrom, setTo or cancelling, unlike Bukkit's.
 */
public class PlayerMoveEvent extends PlayerEvent {
	final Location to;

	public PlayerMoveEvent(Player player, Location to) {
		super(player);
		this.to = to;
	}

	public Location getTo() {
		return to;
	}
}
