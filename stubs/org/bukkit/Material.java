// Stand-in for Bukkit's Material: an empty hand, a book and a few items to hold.
package org.bukkit;

public enum Material {
	AIR, ENCHANTED_BOOK, DIAMOND_SWORD, BOW
}
