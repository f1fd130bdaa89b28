/*
 * Holds one private static int, starting at zero, and no other members.
 */
package com.bellebex.op;

public final class OpPendingState {	
	private static int pendingCount = 0;
}
