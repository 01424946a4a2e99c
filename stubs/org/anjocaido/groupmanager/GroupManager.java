// Stand-in for the GroupManager plugin: once enabled, its worlds holder answers from its table.
package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.plugin.java.JavaPlugin;

import standin.PermissionTable;

public class GroupManager extends JavaPlugin {

	private final PermissionTable table;
	private WorldsHolder worldsHolder = null;

	public GroupManager(final PermissionTable table) {
		this.table = table;
	}

	@Override
	public void onEnable() {
		this.worldsHolder = new WorldsHolder(this.table);
	}

	public WorldsHolder getWorldsHolder() {
		return this.worldsHolder;
	}

}
