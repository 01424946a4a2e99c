// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of a plugin, here its name.
package org.bukkit.plugin;

public interface PluginDescriptionFile {
	String getName();
}
