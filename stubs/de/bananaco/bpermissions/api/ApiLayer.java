// Stand-in for bPermissions: the plugin, with its static API on the table of the one last enabled.
package de.bananaco.bpermissions.api;

import org.bukkit.plugin.java.JavaPlugin;

import de.bananaco.bpermissions.api.util.CalculableType;
import standin.PermissionTable;

public class ApiLayer extends JavaPlugin {

	private static PermissionTable enabledTable = null;
	private final PermissionTable table;

	public ApiLayer(final PermissionTable table) {
		this.table = table;
	}

	@Override
	public void onEnable() {
		enabledTable = this.table;
	}

	/**
	 * World and type are ignored here, unlike bPermissions, which answers per world.
	 */
	public static boolean hasPermission(final String world, final CalculableType type, final String name,
	        final String node) {
		return enabledTable.has(name, node);
	}

	public static boolean hasGroup(final String world, final CalculableType type, final String name,
	        final String group) {
		return enabledTable.groupsOf(name, false).contains(group);
	}

	public static boolean hasGroupRecursive(final String world, final CalculableType type, final String name,
	        final String group) {
		return enabledTable.groupsOf(name, true).contains(group);
	}

}
