// Stand-in for the Spigot 1.16.5 server: a player's client connection, which keeps and prints each packet it is sent.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
	final String name;
	public final List<PacketPlayOutEntityEquipment> received = new ArrayList<>();

	PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(PacketPlayOutEntityEquipment packet) {
		received.add(packet);
		System.out.println("[" + name + "] packet " + packet);
	}
}
