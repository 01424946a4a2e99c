// Stand-in for Bukkit's PluginManager: the plugins that the server has loaded.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	Plugin getPlugin(String name);

	boolean isPluginEnabled(Plugin plugin);

	void enablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);

}
