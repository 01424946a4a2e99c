// Stand-in for the Minecraft server that hosts Bukkit plugins: it loads each plugin.yml on the
// classpath, enables the plugins and hands them typed commands. Its main is the start.
package standin;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final Map<String, JavaPlugin> owners = new HashMap<String, JavaPlugin>();
	private final Map<String, String> usages = new HashMap<String, String>();

	// Loads each plugin.yml's plugin and commands.
	public StandInServer() throws Exception {
		for (final URL file : Collections.list(getClass().getClassLoader().getResources("plugin.yml")))
			try (InputStream in = file.openStream()) {
				final Map<String, Object> yml = new Yaml().load(in);
				final JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor()
				        .newInstance();
				register((String) yml.get("name"), plugin);
				for (final Map.Entry<?, ?> command : ((Map<?, ?>) yml.get("commands")).entrySet()) {
					final String name = command.getKey().toString().toLowerCase();
					this.owners.put(name, plugin);
					this.usages.put(name, (String) ((Map<?, ?>) command.getValue()).get("usage"));
				}
			}
	}

	// Registers a plugin under a name, such as one made in code.
	public void register(final String name, final JavaPlugin plugin) {
		plugin.init(this, () -> name);
		this.plugins.put(name, plugin);
	}

	// Enables each plugin not yet enabled, in the order registered.
	public void enable() {
		for (final Plugin plugin : this.plugins.values())
			enablePlugin(plugin);
	}

	// Hands a typed line, the "/" optional, to the plugin that declares its command. Where that
	// returns false, the sender gets the usage, "<command>" replaced by the label, as in Bukkit.
	public void dispatch(final CommandSender sender, final String line) {
		final String[] words = line.trim().replaceFirst("^/", "").split(" +");
		final String name = words[0].toLowerCase();
		final JavaPlugin plugin = this.owners.get(name);
		if (plugin == null)
			sender.sendMessage("Unknown command.");
		else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(this.usages.get(name).replace("<command>", words[0]));
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Plugin getPlugin(final String name) {
		return this.plugins.get(name);
	}

	@Override
	public boolean isPluginEnabled(final Plugin plugin) {
		return this.enabled.contains(plugin);
	}

	@Override
	public void enablePlugin(final Plugin plugin) {
		if (this.enabled.add(plugin))
			plugin.onEnable();
	}

	// No events are fired here.
	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
	}

	// Each line is "hold <MATERIAL>", "op", "deop" or what Steve types; then what he is sent and holds.
	public static void main(final String[] args) throws Exception {
		final StandInServer server = new StandInServer();
		server.enable();
		final Player steve = new Player("Steve");
		final Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			final String line = in.nextLine().trim();
			if (line.startsWith("hold "))
				steve.setItemInHand(new ItemStack(Material.valueOf(line.substring(5).trim().toUpperCase())));
			else if (line.matches("(de)?op"))
				steve.setOp(line.equals("op"));
			else
				server.dispatch(steve, line);
			for (final String message : steve.takeMessages())
				System.out.println(message);
			System.out.println("Steve holds " + steve.getItemInHand());
		}
	}

}
