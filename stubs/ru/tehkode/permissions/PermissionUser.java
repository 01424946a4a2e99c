// Stand-in for PermissionsEx's PermissionUser: one user of the table.
package ru.tehkode.permissions;

public interface PermissionUser {
	boolean inGroup(String group, boolean inherited);
}
