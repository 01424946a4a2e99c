// Stand-in for Bukkit's ItemStack: an item with its enchantments and its meta.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);
	private ItemMeta meta = null;

	public ItemStack(final Material type) {
		this.type = type;
		this.meta = (type == Material.ENCHANTED_BOOK) ? new EnchantmentStorageMeta() : new ItemMeta();
	}

	public Material getType() {
		return this.type;
	}

	/**
	 * Returns the live map, unlike Bukkit, which hands out an unmodifiable copy.
	 */
	public Map<Enchantment, Integer> getEnchantments() {
		return this.enchantments;
	}

	public void addUnsafeEnchantment(final Enchantment enchantment, final int level) {
		this.enchantments.put(enchantment, level);
	}

	public void removeEnchantment(final Enchantment enchantment) {
		this.enchantments.remove(enchantment);
	}

	// A copy, as in Bukkit: a change shows once it is set back.
	public ItemMeta getItemMeta() {
		return this.meta.copy();
	}

	public void setItemMeta(final ItemMeta meta) {
		this.meta = meta.copy();
	}

	/**
	 * Prints type and enchantments, unlike Bukkit's ItemStack{...} form.
	 */
	@Override
	public String toString() {
		return this.type + " " + ((this.meta instanceof EnchantmentStorageMeta) ? ((EnchantmentStorageMeta) this.meta)
		        .getStoredEnchants() : this.enchantments);
	}

}
