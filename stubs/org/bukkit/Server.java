// Stand-in for Bukkit's Server: what a plugin asks of the server that hosts it.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();
}
