// Stand-in for GroupManager's WorldsHolder: every world shares one table, so it answers for each.
package org.anjocaido.groupmanager.dataholder.worlds;

import org.bukkit.entity.Player;

import standin.PermissionTable;

public class WorldsHolder {

	private final PermissionTable table;

	public WorldsHolder(final PermissionTable table) {
		this.table = table;
	}

	public WorldsHolder getWorldPermissions(final String world) {
		return this;
	}

	public boolean has(final Player player, final String node) {
		return this.table.has(player.getName(), node);
	}

	public boolean inGroup(final String name, final String group) {
		return this.table.groupsOf(name, true).contains(group);
	}

}
