/*
 * Lets a player with the ghost.toggle permission switch ghost mode for themselves or for a named
 * player, and drives that mode through sneak and move events. The command flips a per-name flag in
 * IsGhost. On disable, it strips the potion effects and re-sends the player's real equipment to
 * everyone else. While the flag is false, starting to sneak makes the player invisible and fast
 * and sends empty equipment slots to other clients, and standing up reverses that. Each move
 * either hurts the ghost in liquid or refreshes slow falling with a particle trail. All shared
 * state is that one map, keyed by player name.
 */
package zalronia.Ghost;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin implements Listener, CommandExecutor {
	// A value of false means ghost mode is on for that player
	HashMap<String, Boolean> IsGhost = new HashMap<String, Boolean>();
	
	/**
	 * Registers this instance for the two event handlers and as executor of the Ghost command,
	 * which must be declared in the plugin description or getCommand returns null.
	 */
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this,  this);
		this.getCommand("Ghost").setExecutor(this);
	}
	
    /**
     * Returning false on each rejected path makes Bukkit show the command's usage text. The sender
     * must be a player even when naming someone else.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
        	sender.sendMessage("You must be a player to run this command!");
            return false;
        }
        if (sender.hasPermission("ghost.toggle")) {
        	Player player = null;
        	// With no argument the sender toggles themselves; otherwise args[0] is looked up among
        	// online players.
        	if (args.length == 0) {
        		player = (Player) sender;
        	} else {
        		if (sender.getServer().getPlayer(args[0]) == null){
            		sender.sendMessage("§cPlayer not found.");
            		return false;
            	}
        		player = sender.getServer().getPlayer(args[0]);
        	}
            // A new name is seeded with true so the check below flips it straight to false. For
            // example, the first /Ghost for a name stores true, then stores false and announces
            // Ghost Enabled.
            if (!IsGhost.containsKey(player.getName())) {
            	IsGhost.put(player.getName(), true);
            }
            if (IsGhost.containsKey(player.getName())) {
            	if (IsGhost.get(player.getName())) {
            		// The three-argument replace only writes when the stored value equals the
            		// expected one, which holds here because this branch has just read it.
            		IsGhost.replace(player.getName(), true, false);
            		Bukkit.broadcastMessage("§6Ghost Enabled for "+player.getName());
            		return true;
            	} else {
            		IsGhost.replace(player.getName(), false, true);
            		Bukkit.broadcastMessage("§6Ghost Disabled for "+player.getName());
            		// Ending ghost mode removes every effect the handlers may have added, in case
            		// the player is still hidden or falling slowly.
            		player.removePotionEffect(PotionEffectType.SLOW_FALLING);
            		player.removePotionEffect(PotionEffectType.INVISIBILITY);
                    player.removePotionEffect(PotionEffectType.SPEED);
            		// The real gear is re-sent because other clients may last have been told the
            		// slots were empty. Each non-null slot is copied into a server-side stack for
            		// the packet.
            		List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> equipmentList = new ArrayList<>();
            		if (player.getEquipment().getHelmet() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getHelmet()))));}
            		if (player.getEquipment().getChestplate() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getChestplate()))));}
            		if (player.getEquipment().getLeggings() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getLeggings()))));}
            		if (player.getEquipment().getBoots() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.FEET, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getBoots()))));}
            		if (player.getEquipment().getItemInMainHand() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getItemInMainHand()))));}
            		if (player.getEquipment().getItemInOffHand() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getItemInOffHand()))));}
            		PacketPlayOutEntityEquipment entityEquipment = new PacketPlayOutEntityEquipment(player.getEntityId(), equipmentList);
            		// The packet goes to every online player except the ghost, who never received
            		// the empty-slot packet and sees their own gear throughout.
            		for (Entity ent : player.getServer().getOnlinePlayers()) {
            			if (ent instanceof Player) {
            				if (ent != player) {
            					Player reciever = (Player) ent;
            					((CraftPlayer)reciever).getHandle().playerConnection.sendPacket(entityEquipment);
            				}
            			}
            		}
            		return true;
            	}
            }
        }
        return false;
    }
    
    /**
     * Acts only for players whose flag is false; everyone else sneaks normally.
     */
    @EventHandler
    public void onPlayerToggleSneakEvent(PlayerToggleSneakEvent event) {
    	Player player = event.getPlayer();
    	if(Boolean.FALSE.equals(IsGhost.get(player.getName()))) {
     		// player.isSneaking() still reports the state before this toggle, so true here means
     		// the player is standing up and leaves the hidden state.
     		if (player.isSneaking()) {
    			player.removePotionEffect(PotionEffectType.INVISIBILITY);
    			player.removePotionEffect(PotionEffectType.SPEED);
    			// As in the disable path of onCommand, this restores the real equipment view for
    			// other players.
    			List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> equipmentList = new ArrayList<>();
        		if (player.getEquipment().getHelmet() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getHelmet()))));}
        		if (player.getEquipment().getChestplate() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getChestplate()))));}
        		if (player.getEquipment().getLeggings() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getLeggings()))));}
        		if (player.getEquipment().getBoots() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.FEET, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getBoots()))));}
        		if (player.getEquipment().getItemInMainHand() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getItemInMainHand()))));}
        		if (player.getEquipment().getItemInOffHand() != null) {equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(player.getEquipment().getItemInOffHand()))));}
        		PacketPlayOutEntityEquipment entityEquipment = new PacketPlayOutEntityEquipment(player.getEntityId(), equipmentList);
        		for (Entity ent : player.getServer().getOnlinePlayers()) {
        			if (ent instanceof Player) {
        				if (ent != player) {
        					Player reciever = (Player) ent;
        					((CraftPlayer)reciever).getHandle().playerConnection.sendPacket(entityEquipment);
        				}
        			}
        		}
    		} else {
	    		// Starting to sneak: a burst of smoke, explosion and ash particles marks the
	    		// vanish.
	    		player.getWorld().spawnParticle(Particle.SMOKE_LARGE, player.getLocation(), 20);
	    		player.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, player.getLocation(), 5);
		    	player.getWorld().spawnParticle(Particle.ASH, player.getLocation(), 20);
		    	// 1000000 ticks is about 13.9 hours at 20 ticks per second, so the effect lasts
		    	// until it is removed. Amplifier 4 is Invisibility V and amplifier 2 is Speed III.
		    	player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 4));
		    	player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 2));
		    	List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> equipmentList = new ArrayList<>();
		    	// Every slot is sent as air so other clients draw no armour or held items on the
		    	// invisible body. The server-side inventory itself is untouched.
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.FEET, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	equipmentList.add(new Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>(EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR))));
		    	PacketPlayOutEntityEquipment entityEquipment = new PacketPlayOutEntityEquipment(player.getEntityId(), equipmentList);
		    	
		    	// Sent to all other online players only, so the ghost keeps seeing their own
		    	// equipment.
		    	for (Entity ent : player.getServer().getOnlinePlayers()) {
		    		if (ent instanceof Player) {
		    			if (ent != player) {
		    				Player reciever = (Player) ent;
		    				((CraftPlayer)reciever).getHandle().playerConnection.sendPacket(entityEquipment);
		    			}
		    		}
		    	}
	    	}
    	}
    }

    /**
     * Runs for each move event of any player, but does nothing unless that player's flag is false.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
    	Player player = event.getPlayer();
    	if(Boolean.FALSE.equals(IsGhost.get(player.getName()))) {
    		// A ghost whose destination block is liquid takes 2 damage (one heart) on each move
    		// event and gets none of the effects below.
    		if (event.getTo().getBlock().isLiquid()) {
    			player.damage(2);
    		} else {
                // A 20-tick level I Slow Falling is reapplied on each move, so it stays on while
                // the ghost keeps moving and runs out about one second after they stop.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 20, 0));
                // The trail shows only while standing, which matches the sneak handler where
                // sneaking is the hidden state. Particles spread 0.5, 1 and 0.5 blocks around the
                // feet with zero speed.
                if (!player.isSneaking()) {
        	    	player.getWorld().spawnParticle(Particle.SMOKE_NORMAL, player.getLocation(), 2, 0.5, 1, 0.5, 0);
        	    	player.getWorld().spawnParticle(Particle.END_ROD, player.getLocation(), 1, 0.5, 1, 0.5, 0);
        	    }
    		}
    	}
    }
    
    /**
     * Nothing is saved or undone here; IsGhost lives only in memory, and effects already given to
     * players are left in place.
     */
    public void onDisable() {
    	
    }
}
