/*
 * Holds one private static boolean, initialised to true, and no other members.
 */
package com.bellebex.op;

public final class OpFlags {
	private static boolean DEBUG = true;
}
