// The table that the permission plugin stand-ins answer from, for every world: a user is in
// groups, a group inherits groups, and either holds nodes.
package standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PermissionTable {

	private final Map<String, Set<String>> groups = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();

	// Puts a user in groups, or has a group inherit them.
	public PermissionTable inGroups(final String name, final String... groups) {
		Collections.addAll(this.groups.computeIfAbsent(name, key -> new LinkedHashSet<String>()), groups);
		return this;
	}

	public PermissionTable grant(final String name, final String... nodes) {
		Collections.addAll(this.nodes.computeIfAbsent(name, key -> new LinkedHashSet<String>()), nodes);
		return this;
	}

	// The groups that a user or group is in directly, or also through inheritance.
	public Set<String> groupsOf(final String name, final boolean inherited) {
		final Set<String> found = new LinkedHashSet<String>();
		for (final String group : this.groups.getOrDefault(name, Collections.emptySet()))
			if (found.add(group) && inherited)
				found.addAll(groupsOf(group, true));
		return found;
	}

	// Held by the name or a group it is in, directly or inherited; compared ignoring case.
	public boolean has(final String name, final String node) {
		for (final String held : this.nodes.getOrDefault(name, Collections.emptySet()))
			if (held.equalsIgnoreCase(node))
				return true;
		for (final String group : groupsOf(name, false))
			if (has(group, node))
				return true;
		return false;
	}

}
