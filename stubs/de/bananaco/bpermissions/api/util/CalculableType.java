// Stand-in for bPermissions' CalculableType: what a name stands for, here always a user.
package de.bananaco.bpermissions.api.util;

public enum CalculableType {
	USER
}
