/*
 * Picks an installed permissions plugin once, at construction, and answers permission and group
 * queries through it. The constructor probes PermissionsEx, GroupManager and bPermissions in that
 * order, keeps the first one found, enables it if needed, and sets the backend field matching its
 * name. hasPermissions and hasGroup test those fields in the same order and fall back to Bukkit's
 * own op and permission checks when none is set.
 */
package cydaren;

import de.bananaco.bpermissions.api.ApiLayer;
import de.bananaco.bpermissions.api.util.CalculableType;

import java.util.logging.Logger;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class xPermission {

	private JavaPlugin plugin = null;
	private PermissionManager permissionsEx = null;
	private WorldsHolder groupManager = null;
	private boolean bPermissions = false;

	public xPermission(final JavaPlugin plugin) {
		final Logger logger = plugin.getLogger();
		this.plugin = plugin;
		final String[] permissionsPlugins = { "PermissionsEx", "GroupManager", "bPermissions" };
		Plugin permissionsPlugin = null;
		// Stopping at the first hit gives the array order priority; later plugins are ignored even
		// if also installed.
		for (final String plug : permissionsPlugins) {
			permissionsPlugin = this.plugin.getServer().getPluginManager().getPlugin(plug);
			if (permissionsPlugin != null)
				break;
		}
		// With no plugin found all backend fields keep their defaults, so only the op and Bukkit
		// fallbacks are used.
		if (permissionsPlugin == null) {
			logger.info("[" + plugin.getDescription().getName() + "] Permission plugin not detected, defaulting to OP.");
			return;
		}
		// Enabled here so the plugin is running before its API is queried below.
		if (!plugin.getServer().getPluginManager().isPluginEnabled(permissionsPlugin))
			plugin.getServer().getPluginManager().enablePlugin(permissionsPlugin);
		this.permissionsEx = (permissionsPlugin.getName().equalsIgnoreCase("PermissionsEX")) ? PermissionsEx
		        .getPermissionManager() : null;
		// The cast holds because it only runs when the found plugin's name is GroupManager.
		this.groupManager = (permissionsPlugin.getName().equalsIgnoreCase("GroupManager")) ? ((GroupManager) permissionsPlugin)
		        .getWorldsHolder() : null;
		this.bPermissions = permissionsPlugin.getName().equalsIgnoreCase("bPermissions");
		logger.info("[" + plugin.getDescription().getName() + "] Permission plugin detected, using "
		        + permissionsPlugin.getName() + ".");
	}

	/**
	 * An op passes the fallback for any node, before Bukkit's own permission check is consulted.
	 */
	public boolean hasPermissions(final Player player, final String node) {
		if (this.permissionsEx != null)
			return this.permissionsEx.has(player, node);
		else if (this.groupManager != null)
			return this.groupManager.getWorldPermissions(player.getWorld().getName()).has(player, node);
		else if (this.bPermissions)
			return ApiLayer.hasPermission(player.getWorld().getName(), CalculableType.USER, player.getName(), node);
		else
			return player.isOp() || player.hasPermission(node);
	}

	public boolean hasGroup(final Player player, final String group) {
		if (this.permissionsEx != null)
			return this.permissionsEx.getUser(player).inGroup(group, true);
		else if (this.groupManager != null)
			return this.groupManager.getWorldPermissions(player.getWorld().getName()).inGroup(player.getName(), group);
		else if (this.bPermissions) {
			// True for either direct or inherited membership in the group within the player's
			// current world.
			return ApiLayer.hasGroup(player.getWorld().getName(), CalculableType.USER, player.getName(), group) || ApiLayer
			        .hasGroupRecursive(player.getWorld().getName(), CalculableType.USER, player.getName(), group);
		} else
			return player.isOp();
	}

}
