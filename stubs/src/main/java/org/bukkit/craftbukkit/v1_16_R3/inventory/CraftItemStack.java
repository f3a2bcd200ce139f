// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.ItemStack;

public class CraftItemStack {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
		// CraftBukkit returns an empty stack for null or air, but here null throws.
		return new ItemStack(original.getType().name().toLowerCase());
	}
}
