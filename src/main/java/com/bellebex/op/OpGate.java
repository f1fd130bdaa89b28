/*
 * Holds one private static int, starting at zero, and no other members.
 */
package com.bellebex.op;

public final class OpGate {
	private static int gateEnabled = 0;
}
