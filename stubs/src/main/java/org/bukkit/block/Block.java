// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * Bukkit's Block is an interface.
 */
public class Block {
	final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public boolean isLiquid() {
		return type == Material.WATER || type == Material.LAVA;
	}
}
