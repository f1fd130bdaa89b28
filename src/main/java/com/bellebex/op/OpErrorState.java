/*
 * Holds one private static int, starting at zero, and no other members.
 */
package com.bellebex.op;

public final class OpErrorState {	
	private static int errorCode = 0;
}
