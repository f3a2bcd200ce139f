// Stand-in for the Spigot 1.16.5 server: a world whose blocks can be set, keeping each particle spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	final Map<String, Material> blocks = new HashMap<>();
	public final List<Particle> particles = new ArrayList<>();

	public void setBlock(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(blocks.getOrDefault(x + " " + y + " " + z, Material.AIR));
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		spawnParticle(particle, location, count, 0, 0, 0, 0);
	}

	/**
	 * Only records the particle type and ignores the location, offsets and extra, which Bukkit
	 * sends to players.
	 */
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.add(particle);
		System.out.println("[world] " + count + " " + particle);
	}
}
