// Stand-in for the Spigot 1.16.5 server.
package org.bukkit;

public enum Material {
	AIR, WATER, LAVA, DIAMOND_HELMET, DIAMOND_SWORD
}
