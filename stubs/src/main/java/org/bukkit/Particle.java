// Stand-in for the Spigot 1.16.5 server.
package org.bukkit;

public enum Particle {
	SMOKE_LARGE, EXPLOSION_LARGE, ASH, SMOKE_NORMAL, END_ROD
}
