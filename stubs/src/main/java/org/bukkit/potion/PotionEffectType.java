// Stand-in for the Spigot 1.16.5 server.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW_FALLING, INVISIBILITY, SPEED
}
