// Stand-in for Bukkit's ChatColor: the colours the plugin uses, each printing as its chat code.
package org.bukkit;

public enum ChatColor {

	GRAY('7'), RED('c'), GOLD('6'), GREEN('a'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(final char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + this.code;
	}

}
