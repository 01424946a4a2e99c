// Stand-in for Bukkit's JavaPlugin: the base of a plugin, handed its server and description on load.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private Server server = null;
	private PluginDescriptionFile description = null;

	// Called by the server, in place of Bukkit's class loader.
	public final void init(final Server server, final PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return this.server;
	}

	public PluginDescriptionFile getDescription() {
		return this.description;
	}

	@Override
	public String getName() {
		return this.description.getName();
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public boolean onCommand(final CommandSender sender, final Command command, final String label,
	        final String[] args) {
		return false;
	}

}
