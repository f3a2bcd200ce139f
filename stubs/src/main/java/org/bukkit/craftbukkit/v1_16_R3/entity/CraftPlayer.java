// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	final EntityPlayer handle;

	public CraftPlayer(Server server, String name, int entityId, Location location) {
		super(server, name, entityId, location);
		// Here the handle only holds a connection that logs packets.
		handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
