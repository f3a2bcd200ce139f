// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	/**
	 * The copy keeps only the type.
	 */
	public ItemStack(ItemStack stack) {
		this(stack.type);
	}

	public Material getType() {
		return type;
	}
}
