// Stand-in for the Spigot 1.16.5 server: a player's state, which the server sets and the plugin reads and changes.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender implements Entity {
	final int entityId;
	public boolean sneaking;
	public double health = 20;
	public Location location;
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	final EntityEquipment equipment = new EntityEquipment();

	public Player(Server server, String name, int entityId, Location location) {
		super(server, name);
		this.entityId = entityId;
		this.location = location;
	}

	public int getEntityId() {
		return entityId;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Health has no floor at zero and there are no invulnerability ticks, both of which Spigot
	 * applies.
	 */
	public void damage(double amount) {
		health -= amount;
		System.out.println("[" + getName() + "] damaged " + amount + ", health " + health);
	}

	/**
	 * Always replaces an effect of the same type, whereas Spigot keeps the stronger or longer one.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.type, effect);
		System.out.println("[" + getName() + "] effect " + effect.type + " amplifier " + effect.amplifier + " for " + effect.duration + " ticks");
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			System.out.println("[" + getName() + "] effect " + type + " removed");
		}
	}
}
