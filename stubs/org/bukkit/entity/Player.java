// Stand-in for Bukkit's Player: a player on the server stand-in, who keeps what he is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private boolean op = false;
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	// The server stand-in has one world.
	public World getWorld() {
		return () -> "world";
	}

	public boolean isOp() {
		return this.op;
	}

	public void setOp(final boolean op) {
		this.op = op;
	}

	public ItemStack getItemInHand() {
		return this.itemInHand;
	}

	public void setItemInHand(final ItemStack item) {
		this.itemInHand = item;
	}

	public void addPermission(final String node) {
		this.permissions.add(node.toLowerCase());
	}

	// As Bukkit answers for a node that no plugin declares.
	public boolean hasPermission(final String node) {
		return this.permissions.contains(node.toLowerCase()) || this.op;
	}

	@Override
	public void sendMessage(final String message) {
		this.messages.add(message);
	}

	public List<String> takeMessages() {
		final List<String> taken = new ArrayList<String>(this.messages);
		this.messages.clear();
		return taken;
	}

}
