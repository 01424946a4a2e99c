// Stand-in for the PermissionsEx plugin: once enabled, its manager answers from its table.
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import standin.PermissionTable;

public class PermissionsEx extends JavaPlugin {

	private static PermissionManager permissionManager = null;
	private final PermissionTable table;

	public PermissionsEx(final PermissionTable table) {
		this.table = table;
	}

	@Override
	public void onEnable() {
		permissionManager = new PermissionManager(this.table);
	}

	public static PermissionManager getPermissionManager() {
		return permissionManager;
	}

}
