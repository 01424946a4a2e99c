// Stand-in for PermissionsEx's PermissionManager: the nodes and users of its table.
package ru.tehkode.permissions;

import org.bukkit.entity.Player;

import standin.PermissionTable;

public class PermissionManager {

	private final PermissionTable table;

	public PermissionManager(final PermissionTable table) {
		this.table = table;
	}

	public boolean has(final Player player, final String node) {
		// Ignores the player's world, which PermissionsEx passes on.
		return this.table.has(player.getName(), node);
	}

	public PermissionUser getUser(final Player player) {
		return (group, inherited) -> this.table.groupsOf(player.getName(), inherited).contains(group);
	}

}
