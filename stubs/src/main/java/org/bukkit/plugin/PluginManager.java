// Stand-in for the Spigot 1.16.5 server: registers listeners' event handlers and calls them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(PlayerEvent event) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				// A handler that throws escapes as InvocationTargetException and stops the loop,
				// whereas Bukkit logs it and calls the remaining handlers.
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}
}
