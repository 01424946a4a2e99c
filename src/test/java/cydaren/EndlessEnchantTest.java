package cydaren;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import de.bananaco.bpermissions.api.ApiLayer;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.PermissionTable;
import standin.StandInServer;

// The plugin as the server stand-in loads it from the real plugin.yml and hands it typed lines.
public class EndlessEnchantTest {

	/**
	 * Gray prefix then gold text, by the stub ChatColor codes 7 and 6.
	 */
	static final String OK = "§7[EndlessEnchant] §6";
	static final String USAGE = "/ee [add <enchantment|all> <level> | remove <enchantment|all> | list]";
	// Alex holds the node through builder, which inherits member.
	static final PermissionTable TABLE = new PermissionTable().inGroups("Alex", "builder").inGroups("builder", "member")
	        .grant("member", "endlessenchant.USE");
	static final Material[] BOW_AND_BOOK = { Material.BOW, Material.ENCHANTED_BOOK };

	/**
	 * Only Steve is made operator, in enable; Alex gets rights only from TABLE or added nodes.
	 */
	private final Player alex = new Player("Alex"), steve = new Player("Steve");
	private StandInServer server = null;

	@Before
	public void enable() throws Exception {
		// A new server each test keeps enabled plugins and items from carrying over.
		this.server = server();
		this.steve.setOp(true);
	}

	// EndlessEnchant, then the permission plugins named, which xPermission enables before it asks them.
	// The first answers from TABLE, any other from an empty table.
	static StandInServer server(final String... names) throws Exception {
		final StandInServer server = new StandInServer();
		for (final String name : names) {
			// Only the first name gets TABLE, so an answer of true shows that plugin was asked.
			final PermissionTable table = (name == names[0]) ? TABLE : new PermissionTable();
			server.register(name, name.equals("PermissionsEx") ? new PermissionsEx(table)
			        : name.equals("GroupManager") ? new GroupManager(table) : new ApiLayer(table));
		}
		server.enable();
		return server;
	}

	static xPermission permission(final StandInServer server) {
		// getPlugin returns a Plugin, so it is cast to build xPermission on the loaded
		// EndlessEnchant.
		return new xPermission((JavaPlugin) server.getPlugin("EndlessEnchant"));
	}

	// Whether /ee add enchants the bow the player holds.
	static boolean enchants(final StandInServer server, final Player player) {
		player.setItemInHand(new ItemStack(Material.BOW));
		// Id 48 is ARROW_DAMAGE, so a successful add leaves exactly one enchantment on the fresh
		// bow.
		server.dispatch(player, "/ee add 48 9");
		return player.getItemInHand().getEnchantments().size() == 1;
	}

	// Steve holds a new item and types the lines: what he is sent for the last, and the item.
	private String hold(final Material type, final String... lines) {
		this.steve.setItemInHand(new ItemStack(type));
		for (final String line : lines) {
			// Clearing before each line keeps only the messages of the last line.
			this.steve.takeMessages();
			this.server.dispatch(this.steve, line);
		}
		return String.join("\n", this.steve.takeMessages()) + "\n" + this.steve.getItemInHand();
	}

	// An error, the usage that the server adds, and the item.
	static String refused(final String error, final Material held) {
		// The item prints as {} because a refused command leaves the fresh item unchanged.
		return "§7[EndlessEnchant] §c" + error + "\n" + USAGE + "\n" + held + " {}";
	}

	@Test
	public void helpNamesEachSubcommand() {
		assertTrue(hold(Material.AIR, "/ee").contains("§fLists all enchantments."));
	}

	@Test
	public void addByNameOrIdToAnItemOrABook() {
		// The second line drops the slash, which dispatch strips anyway; id 20 is FIRE_ASPECT, and
		// the map prints in enum order.
		assertEquals(OK + "Added \"FIRE_ASPECT\" (x2) to \"BOW\".\nBOW {DAMAGE_ALL=5, FIRE_ASPECT=2}",
		        hold(Material.BOW, "/ee add damage_all 5", "ee add 20 2"));
		assertEquals(OK + "Added \"FIRE_ASPECT\" (x7) to \"ENCHANTED_BOOK\".\nENCHANTED_BOOK {FIRE_ASPECT=7}",
		        hold(Material.ENCHANTED_BOOK, "/ee add FIRE_ASPECT 7"));
	}

	@Test
	public void addAllPutsEveryEnchantmentAtTheLevelOnAnItemOrABook() {
		for (final Material type : BOW_AND_BOOK) {
			final String held = hold(type, "/ee add all 3");
			assertTrue(held.startsWith(OK + "Added 30 enchantments to \"" + type + "\".\n" + type + " {"));
			// Thirty "=3" levels split the text into 31 pieces, the last being the closing brace.
			assertEquals(31, held.split("=3").length);
		}
	}

	@Test
	public void removeTakesOneEnchantmentOffABook() {
		// Ids 48 and 50 are ARROW_DAMAGE and ARROW_FIRE; the lowercase name still matches.
		assertEquals(OK + "Removed \"ARROW_FIRE\" from \"ENCHANTED_BOOK\".\nENCHANTED_BOOK {ARROW_DAMAGE=2}",
		        hold(Material.ENCHANTED_BOOK, "/ee add 48 2", "/ee add 50 1", "/ee remove arrow_fire"));
	}

	@Test
	public void removeAllCountsWhatAnItemOrABookHeld() {
		for (final Material type : BOW_AND_BOOK)
			assertEquals(OK + "Removed 2 enchantments from \"" + type + "\".\n" + type + " {}",
			        hold(type, "/ee add 48 2", "/ee add 50 1", "/ee remove all"));
	}

	@Test
	public void listShowsEachIdAndName() {
		final String list = hold(Material.AIR, "/ee list");
		// The count also takes in the held item's line, AIR {}, after the messages.
		assertEquals(33, list.split("\n").length);
		assertTrue(list.contains("\n§a[§c16§a]: \"§eDAMAGE_ALL§a\"\n"));
	}

	@Test
	public void eachMistakeGetsItsMessageAndTheUsage() {
		assertEquals(refused("You must be holding an item.", Material.AIR), hold(Material.AIR, "/ee add 16 1"));
		assertEquals(refused("You must specify an enchantment.", Material.BOW), hold(Material.BOW, "/ee remove"));
		assertEquals(refused("Could not parse enchantment level.", Material.BOW), hold(Material.BOW, "/ee add 16 x"));
		// SHARPNESS is not a Bukkit enchantment name, only DAMAGE_ALL is.
		assertEquals(refused("Could not parse specified enchantment.", Material.BOW),
		        hold(Material.BOW, "/ee add sharpness 1"));
	}

	@Test
	public void nonOperatorsAndTheConsoleGetTheUsage() {
		this.steve.setOp(false);
		assertEquals(refused("You do not have permission to do this.", Material.AIR), hold(Material.AIR, "/ee"));
		final List<String> console = new ArrayList<String>();
		// The console is a bare CommandSender, here a list; the label becomes ee without the
		// slash, so USAGE matches.
		this.server.dispatch(console::add, "ee list");
		assertEquals(USAGE, String.join("\n", console));
	}

	@Test
	public void eachPermissionPluginAnswersForTheNodeAndForDirectAndInheritedGroups() throws Exception {
		for (final String name : new String[] { "PermissionsEx", "GroupManager", "bPermissions" }) {
			final StandInServer server = server(name);
			final xPermission permission = permission(server);
			// Steve is an operator yet refused: with a permission plugin, only its table decides.
			assertEquals(name, asList(true, false, true, true, false), asList(enchants(server, this.alex),
			        enchants(server, this.steve), permission.hasGroup(this.alex, "builder"),
			        permission.hasGroup(this.alex, "member"), permission.hasGroup(this.alex, "admin")));
		}
	}

	@Test
	public void withoutAPermissionPluginOperatorsAndBukkitPermissionsDecide() {
		final xPermission permission = permission(this.server);
		// With no plugin, the operator Steve counts as in any group, and Alex in none.
		assertEquals(asList(true, false, false), asList(permission.hasGroup(this.steve, "admin"),
		        permission.hasGroup(this.alex, "builder"), enchants(this.server, this.alex)));
		// Player matches nodes ignoring case, so this case need not match the plugin's.
		this.alex.addPermission("EndlessEnchant.use");
		assertEquals(true, enchants(this.server, this.alex));
	}

	@Test
	public void permissionsExComesBeforeGroupManagerAndGroupManagerBeforeBPermissions() throws Exception {
		assertEquals(true, enchants(server("PermissionsEx", "GroupManager"), this.alex));
		// bPermissions holds TABLE yet Alex is refused, so GroupManager, with its empty table, was
		// asked first.
		assertEquals(false, enchants(server("bPermissions", "GroupManager"), this.alex));
	}

}
