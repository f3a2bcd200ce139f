/*
 * Exercises the plugin that hides a sneaking player by feeding console lines to an in-memory
 * Server and reading back what it recorded: broadcasts, sender messages, potion effects, health,
 * particles and equipment packets. Each test starts with Steve, an op in a diamond helmet holding
 * a diamond sword, and Alex already joined. Alex's connection shows what others see of Steve,
 * while Steve's own connection must stay empty.
 */
package zalronia.Ghost;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.bukkit.potion.PotionEffectType.*;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

// Drives the plugin as the stand-in server loads it from plugin.yml, through console lines.
public class GhostTest {
	/**
	 * The Server constructor sets Bukkit.server to this instance, and JUnit makes a fresh test
	 * instance for each test, so recorded state never carries over from one test to the next.
	 */
	Server server = new Server();
	CraftPlayer steve, alex;

	@Before
	public void start() throws Exception {
		server.load(getClass().getClassLoader());
		// Steve gets entity id 1 and Alex gets 2. The gear goes on before any toggle, so a reveal
		// can be checked against it.
		run("join Steve", "join Alex", "op Steve", "Steve wear HEAD DIAMOND_HELMET", "Steve wear MAINHAND DIAMOND_SWORD");
		steve = server.getPlayer("Steve");
		alex = server.getPlayer("Alex");
	}

	void run(String... lines) throws Exception {
		for (String line : lines) {
			server.run(line);
		}
	}

	List<PacketPlayOutEntityEquipment> received(CraftPlayer player) {
		return player.getHandle().playerConnection.received;
	}

	String lastPacket() {
		// Throws if Alex has received nothing. Each slot prints as its name and the lower-case
		// material, for example HEAD=diamond_helmet.
		PacketPlayOutEntityEquipment packet = received(alex).get(received(alex).size() - 1);
		assertEquals(steve.getEntityId(), packet.entityId);
		return packet.slots.stream().map(slot -> slot.getFirst() + "=" + slot.getSecond().item).collect(Collectors.joining(" "));
	}

	@Test
	public void loadRegistersCommandAndHandlers() {
		assertTrue(server.plugin instanceof main);
		assertNotNull(server.plugin.getCommand("Ghost"));
		assertEquals(2, server.getPluginManager().handlers.size());
	}

	@Test
	public void ownToggleTurnsOnThenOffClearingEffectsAndRestoringEquipment() throws Exception {
		run("Steve /ghost", "Steve sneak", "Steve move 1 64 0", "Steve /ghost");
		assertEquals(asList("§6Ghost Enabled for Steve", "§6Ghost Disabled for Steve"), server.broadcasts);
		assertTrue(steve.effects.isEmpty() && received(steve).isEmpty());
		assertEquals("HEAD=diamond_helmet MAINHAND=diamond_sword", lastPacket());
	}

	@Test
	public void namedToggleAndUnknownName() throws Exception {
		run("Steve /ghost Alex", "Alex sneak", "Steve /ghost Nobody");
		assertEquals(asList("§6Ghost Enabled for Alex"), server.broadcasts);
		assertTrue(alex.effects.containsKey(INVISIBILITY));
		// The usage line is what Command.execute sends when onCommand returns false.
		assertEquals(asList("§cPlayer not found.", "/ghost [player]"), steve.messages);
	}

	@Test
	public void consoleAndPlayersWithoutPermissionAreRefused() throws Exception {
		run("/ghost", "Alex /ghost", "Alex sneak");
		// Alex is not an op, so hasPermission fails and he gets only the usage line.
		assertEquals(asList("You must be a player to run this command!", "/ghost [player]"), server.console.messages);
		assertEquals(asList("/ghost [player]"), alex.messages);
		assertTrue(server.broadcasts.isEmpty() && alex.effects.isEmpty());
	}

	@Test
	public void sneakingGhostIsHiddenFromOthersOnly() throws Exception {
		run("Steve /ghost", "Steve sneak");
		assertEquals(asList(Particle.SMOKE_LARGE, Particle.EXPLOSION_LARGE, Particle.ASH), server.world.particles);
		assertEquals(asList(1000000, 4, 1000000, 2), asList(steve.effects.get(INVISIBILITY).duration,
				steve.effects.get(INVISIBILITY).amplifier, steve.effects.get(SPEED).duration, steve.effects.get(SPEED).amplifier));
		assertEquals("HEAD=air CHEST=air LEGS=air FEET=air MAINHAND=air OFFHAND=air", lastPacket());
		assertTrue(received(steve).isEmpty());
	}

	@Test
	public void ghostStandingUpIsRevealed() throws Exception {
		// Handlers run before the sneak flag flips, so the second sneak is seen with isSneaking()
		// true.
		run("Steve /ghost", "Steve sneak", "Steve sneak");
		assertTrue(steve.effects.isEmpty() && received(steve).isEmpty());
		assertEquals("HEAD=diamond_helmet MAINHAND=diamond_sword", lastPacket());
	}

	@Test
	public void movingGhostFallsSlowlyWithATrailOnlyWhileUpright() throws Exception {
		run("Steve /ghost", "Steve move 1 64 0");
		assertEquals(20, steve.effects.get(SLOW_FALLING).duration);
		assertEquals(asList(Particle.SMOKE_NORMAL, Particle.END_ROD), server.world.particles);
		run("Steve sneak");
		// Drops the earlier particles, so only those from the sneaking move count.
		server.world.particles.clear();
		run("Steve move 2 64 0");
		assertTrue(server.world.particles.isEmpty());
	}

	@Test
	public void ghostInLiquidTakesDamageAndNonGhostsAreUntouched() throws Exception {
		// Both moves end in the water block, since (1.5, 64.5, 0.5) floors to 1 64 0, and health
		// drops from 20 to 16 across them.
		run("block 1 64 0 WATER", "Steve /ghost", "Steve move 1 64 0", "Steve move 1.5 64.5 0.5");
		assertEquals(16, steve.health, 0);
		assertTrue(steve.effects.isEmpty());
		run("Alex move 1 64 0", "Alex move 2 64 0", "Alex sneak");
		assertEquals(20, alex.health, 0);
		// The particle list was never cleared, so Steve's moves into the water spawned no
		// particles either.
		assertTrue(alex.effects.isEmpty() && server.world.particles.isEmpty() && received(steve).isEmpty());
	}
}
