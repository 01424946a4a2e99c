/*
 * Handles the "ee" chat command, letting a permitted player add, remove or list enchantments on
 * the item in hand. onCommand reads up to three positional arguments and dispatches on the first.
 * Enchanted books get their stored enchantments edited through EnchantmentStorageMeta, while other
 * items are enchanted directly. getEnchantment resolves a name or numeric id, getValidEnchantments
 * supplies the id scan used by add-all and list, and handleFormat prefixes replies with the plugin
 * name. Permission checks go through the static xPermission instance built in onEnable, so
 * commands rely on onEnable having run first.
 */
package cydaren;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class EndlessEnchant extends JavaPlugin implements Listener {

	/**
	 * Static and assigned only in onEnable; onCommand dereferences it without a null check.
	 */
	private static xPermission xPermissions;

	@Override
	public void onEnable() {
		xPermissions = new xPermission(this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String commandLabel,
	        final String[] args) {
		// Compares the alias the sender typed, not the registered command name, so any other label
		// falls straight through to return false.
		if (commandLabel.equalsIgnoreCase("ee")) {
			// Console and other non-player senders become null and also end at return false with
			// no message.
			final Player player = (sender instanceof Player) ? (Player) sender : null;
			if (player != null) {
				if (xPermissions.hasPermissions(player, "EndlessEnchant.use")) {
					// Each argument is read in its own try block, so a missing or unparsable one
					// leaves its variable null instead of aborting; for example "ee add sharpness"
					// and "ee add sharpness x" both leave level null.
					String subcommand = null, enchantment = null;
					Integer level = null;
					try {
						subcommand = args[0];
					} catch (final Exception ex) {
						;
					}
					try {
						enchantment = args[1];
					} catch (final Exception ex) {
						;
					}
					try {
						level = Integer.parseInt(args[2]);
					} catch (final Exception ex) {
						;
					}

					// An unknown subcommand matches none of the branches below and still returns
					// true without any reply; only a missing one shows the help.
					if (subcommand != null) {
						if (subcommand.equalsIgnoreCase("add")) {
							// The checks run in this order, so a player with an empty hand is told
							// about the item before any argument problem.
							if (player.getItemInHand().getType() == Material.AIR) {
								player.sendMessage(handleFormat("You must be holding an item.", true));
								return false;
							}
							if (enchantment == null) {
								player.sendMessage(handleFormat("You must specify an enchantment.", true));
								return false;
							}
							if (level == null) {
								player.sendMessage(handleFormat("Could not parse enchantment level.", true));
								return false;
							}
							// "all" applies the same level to every enchantment from
							// getValidEnchantments, ignoring level limits and item compatibility.
							if (enchantment.equalsIgnoreCase("all")) {
								for (final Enchantment enc : getValidEnchantments()) {
									if (player.getItemInHand().getType() == Material.ENCHANTED_BOOK) {
										// The meta is fetched, edited and written back on every
										// iteration; the change only reaches the item through
										// setItemMeta.
										final EnchantmentStorageMeta esm = (EnchantmentStorageMeta) player
										        .getItemInHand().getItemMeta();
										esm.addStoredEnchant(enc, level, true);
										player.getItemInHand().setItemMeta(esm);
									} else
										player.getItemInHand().addUnsafeEnchantment(enc, level);
								}
								// The count reported is the number of valid ids, not how many
								// enchantments were actually new to the item.
								player.sendMessage(handleFormat(
								        "Added " + getValidEnchantments().length + " enchantments to \""
								                + player.getItemInHand().getType().toString().toUpperCase() + "\".",
								        false));
							} else {
								// Accepts either a numeric id or a name, as resolved by
								// getEnchantment.
								final Enchantment enc = getEnchantment(enchantment);
								if (enc == null) {
									player.sendMessage(handleFormat("Could not parse specified enchantment.", true));
									return false;
								}
								if (player.getItemInHand().getType() == Material.ENCHANTED_BOOK) {
									final EnchantmentStorageMeta esm = (EnchantmentStorageMeta) player.getItemInHand()
									        .getItemMeta();
									esm.addStoredEnchant(enc, level, true);
									player.getItemInHand().setItemMeta(esm);
								} else
									player.getItemInHand().addUnsafeEnchantment(enc, level);
								player.sendMessage(handleFormat(
								        "Added \"" + enc.getName() + "\" (x" + level + ") to \""
								                + player.getItemInHand().getType().toString().toUpperCase() + "\".",
								        false));
							}
						}
						if (subcommand.equalsIgnoreCase("remove")) {
							if (player.getItemInHand().getType() == Material.AIR) {
								player.sendMessage(handleFormat("You must be holding an item.", true));
								return false;
							}
							if (enchantment == null) {
								player.sendMessage(handleFormat("You must specify an enchantment.", true));
								return false;
							}
							if (enchantment.equalsIgnoreCase("all")) {
								// Counted before removal, so the message reports how many
								// enchantments the item held.
								int count = 0;
								if (player.getItemInHand().getType() == Material.ENCHANTED_BOOK)
									count = ((EnchantmentStorageMeta) player.getItemInHand().getItemMeta())
									        .getStoredEnchants().size();
								else
									count = player.getItemInHand().getEnchantments().size();
								// Iterates every registered enchantment rather than the id 0 to 99
								// scan used for adding.
								for (final Enchantment enc : Enchantment.values())
									if (player.getItemInHand().getType() == Material.ENCHANTED_BOOK) {
										final EnchantmentStorageMeta esm = (EnchantmentStorageMeta) player
										        .getItemInHand().getItemMeta();
										esm.removeStoredEnchant(enc);
										player.getItemInHand().setItemMeta(esm);
									} else
										player.getItemInHand().removeEnchantment(enc);
								player.sendMessage(handleFormat(
								        "Removed " + count + " enchantments from \""
								                + player.getItemInHand().getType().toString().toUpperCase() + "\".",
								        false));
							} else {
								final Enchantment enc = getEnchantment(enchantment);
								if (enc == null) {
									player.sendMessage(handleFormat("Could not parse specified enchantment.", true));
									return false;
								}
								if (player.getItemInHand().getType() == Material.ENCHANTED_BOOK) {
									final EnchantmentStorageMeta esm = (EnchantmentStorageMeta) player.getItemInHand()
									        .getItemMeta();
									esm.removeStoredEnchant(enc);
									player.getItemInHand().setItemMeta(esm);
								} else
									player.getItemInHand().removeEnchantment(enc);
								player.sendMessage(handleFormat(
								        "Removed \"" + enc.getName() + "\" from \""
								                + player.getItemInHand().getType().toString().toUpperCase() + "\".",
								        false));
							}
						}
						// Names are printed upper-cased with spaces turned into underscores, a
						// form getEnchantment accepts back.
						if (subcommand.equalsIgnoreCase("list")) {
							player.sendMessage(ChatColor.GRAY + "=================[" + ChatColor.RED + "Enchantments"
							        + ChatColor.GRAY + "]=================");
							for (final Enchantment enc : getValidEnchantments())
								player.sendMessage(
								        ChatColor.GREEN + "[" + ChatColor.RED + enc.getId() + ChatColor.GREEN + "]: \""
								                + ChatColor.YELLOW + enc.getName().toUpperCase().replace(" ", "_")
								                + ChatColor.GREEN + "\"");
							player.sendMessage(ChatColor.GRAY + "==============================================");
						}
					} else {
						player.sendMessage(ChatColor.GRAY + "==============[" + ChatColor.RED + "EndlessEnchant Help"
						        + ChatColor.GRAY + "]==============");
						player.sendMessage(ChatColor.YELLOW + "- ee " + ChatColor.RED + "add " + ChatColor.GREEN
						        + "<Enchantment> <Level>" + ChatColor.YELLOW + " - " + ChatColor.WHITE
						        + "Adds an enchantment.");
						player.sendMessage(
						        ChatColor.YELLOW + "- ee " + ChatColor.RED + "remove " + ChatColor.GREEN + "<Enchantment>"
						                + ChatColor.YELLOW + " - " + ChatColor.WHITE + "Removes an enchantment.");
						player.sendMessage(
						        ChatColor.YELLOW + "- ee " + ChatColor.RED + "list" + ChatColor.YELLOW + " - "
						                + ChatColor.WHITE + "Lists all enchantments.");
						player.sendMessage(ChatColor.GRAY + "==============================================");
					}
					// Reached by every handled path; the validation failures above return false,
					// which makes Bukkit also show the command's usage text.
					return true;
				} else
					player.sendMessage(handleFormat("You do not have permission to do this.", true));
			}
		}
		return false;
	}

	/**
	 * Example: handleFormat("x", true) yields a gray "[PluginName] " followed by red "x";
	 * non-errors use gold instead.
	 */
	public String handleFormat(final String string, final boolean isErrorMessage) {
		return ChatColor.GRAY + "[" + getDescription().getName() + "] "
		        + (isErrorMessage ? ChatColor.RED : ChatColor.GOLD) + string;
	}

	/**
	 * Numeric input is matched against ids; other input is compared case-insensitively with spaces
	 * treated as underscores on both sides, so "fire aspect" matches "FIRE_ASPECT". Returns null
	 * when nothing matches.
	 */
	public Enchantment getEnchantment(final String input) {
		for (final Enchantment enchantment : Enchantment.values())
			if (isInteger(input)) {
				if (Integer.parseInt(input) == enchantment.getId())
					return enchantment;
			} else if (input.replace(" ", "_").equalsIgnoreCase(enchantment.getName().replace(" ", "_")))
				return enchantment;
		return null;
	}

	// Collects the enchantments registered under ids 0 to 99.
	public Enchantment[] getValidEnchantments() {
		final ArrayList<Enchantment> list = new ArrayList<Enchantment>();
		// Ids from 100 upward are never collected; any exception from getById is swallowed so that
		// id is just skipped.
		for (int i = 0; i < 100; i++)
			try {
				final Enchantment enc = Enchantment.getById(i);
				if (enc != null)
					list.add(enc);
			} catch (final Exception ex) {
				;
			}
		return list.toArray(new Enchantment[list.size()]);
	}

	/**
	 * Mirrors the level parse in onCommand, so values beyond the int range count as non-integers.
	 */
	public boolean isInteger(final String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (final Exception ex) {
			;
		}
		return false;
	}

}
