// Stand-in for Bukkit's ItemMeta: the meta of an item, handed out and written back as a copy.
package org.bukkit.inventory.meta;

public class ItemMeta {

	public ItemMeta copy() {
		return new ItemMeta();
	}

}
