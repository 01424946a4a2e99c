// Stand-in for Bukkit's Plugin: a plugin as the server knows it.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

}
