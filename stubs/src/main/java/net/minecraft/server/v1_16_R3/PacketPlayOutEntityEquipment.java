// Stand-in for the Spigot 1.16.5 server.
package net.minecraft.server.v1_16_R3;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public class PacketPlayOutEntityEquipment {
	/**
	 * These are public here, while Spigot's packet keeps its fields private.
	 */
	public final int entityId;
	public final List<Pair<EnumItemSlot, ItemStack>> slots;

	public PacketPlayOutEntityEquipment(int entityId, List<Pair<EnumItemSlot, ItemStack>> slots) {
		this.entityId = entityId;
		this.slots = slots;
	}

	public String toString() {
		return "equipment of entity " + entityId + " " + slots;
	}
}
