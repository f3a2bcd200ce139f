// Stand-in for the Spigot 1.16.5 server: loads one plugin from its plugin.yml and drives it from console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.server.v1_16_R3.EnumItemSlot;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<String> broadcasts = new ArrayList<>();
	public final CommandSender console = new CommandSender(this, "CONSOLE");
	public final World world = new World();
	final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	public JavaPlugin plugin;

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
		server.plugin.onDisable();
	}

	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
		commands.forEach((name, command) -> plugin.commands.put(name.toLowerCase(), new Command(command.get("usage"))));
		plugin.onEnable();
		System.out.println("[server] enabled " + yml.get("name") + " " + yml.get("version"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only an exact, case-insensitive match is found. Bukkit's getPlayer(String) also falls back
	 * to a name that starts with the given text.
	 */
	public CraftPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	// Runs one console line; see the README.
	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		CraftPlayer player = getPlayer(words[0]);
		if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new CraftPlayer(this, words[1], players.size() + 1, new Location(world, 0, 64, 0)));
		} else if (words[0].equals("op")) {
			getPlayer(words[1]).op = true;
		} else if (words[0].equals("block")) {
			world.setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Material.valueOf(words[4]));
		} else if (words[0].startsWith("/")) {
			dispatch(console, words);
		} else if (player == null) {
			System.out.println("Unknown line: " + line);
		} else if (words[1].startsWith("/")) {
			dispatch(player, Arrays.copyOfRange(words, 1, words.length));
		} else if (words[1].equals("sneak")) {
			// Handlers run before the flag flips, so isSneaking() inside them still gives the old
			// state. Bukkit's event also offers isSneaking() for the new state, which this event
			// lacks.
			pluginManager.callEvent(new PlayerToggleSneakEvent(player));
			player.sneaking = !player.sneaking;
		} else if (words[1].equals("move")) {
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			// The move always applies, because this event cannot be cancelled as Bukkit's can.
			pluginManager.callEvent(new PlayerMoveEvent(player, to));
			player.location = to;
		} else if (words[1].equals("wear")) {
			player.getEquipment().set(EnumItemSlot.valueOf(words[2]), Material.valueOf(words[3]));
		} else {
			System.out.println("Unknown line: " + line);
		}
	}

	void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
