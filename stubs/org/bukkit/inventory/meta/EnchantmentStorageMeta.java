// Stand-in for Bukkit's EnchantmentStorageMeta: the meta of an enchanted book, which stores enchantments.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

	private final Map<Enchantment, Integer> stored = new EnumMap<Enchantment, Integer>(Enchantment.class);

	// No level is capped here.
	public void addStoredEnchant(final Enchantment enchantment, final int level, final boolean ignoreLevelRestriction) {
		this.stored.put(enchantment, level);
	}

	public void removeStoredEnchant(final Enchantment enchantment) {
		this.stored.remove(enchantment);
	}

	public Map<Enchantment, Integer> getStoredEnchants() {
		return this.stored;
	}

	@Override
	public ItemMeta copy() {
		final EnchantmentStorageMeta copy = new EnchantmentStorageMeta();
		copy.stored.putAll(this.stored);
		return copy;
	}

}
