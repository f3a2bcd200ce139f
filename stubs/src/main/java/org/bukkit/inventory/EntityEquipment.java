// Stand-in for the Spigot 1.16.5 server: what a player wears and holds; an empty slot is null.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import org.bukkit.Material;

public class EntityEquipment {
	final Map<EnumItemSlot, ItemStack> slots = new EnumMap<>(EnumItemSlot.class);

	/**
	 * Not a Bukkit method: Bukkit sets slots by EquipmentSlot and ItemStack.
	 */
	public void set(EnumItemSlot slot, Material type) {
		slots.put(slot, type == Material.AIR ? null : new ItemStack(type));
	}

	public ItemStack getHelmet() {
		return slots.get(EnumItemSlot.HEAD);
	}

	public ItemStack getChestplate() {
		return slots.get(EnumItemSlot.CHEST);
	}

	public ItemStack getLeggings() {
		return slots.get(EnumItemSlot.LEGS);
	}

	public ItemStack getBoots() {
		return slots.get(EnumItemSlot.FEET);
	}

	public ItemStack getItemInMainHand() {
		return slots.get(EnumItemSlot.MAINHAND);
	}

	public ItemStack getItemInOffHand() {
		return slots.get(EnumItemSlot.OFFHAND);
	}
}
