/*
 * Holds a log tag and a debug flag set to false. Every lifecycle method here has an empty body, so
 * calling one changes nothing.
 */
package com.bellebex.op.util;

public abstract class DebugUtil {

	private final static String	TAG		= "op_Debug";
	
	private final static boolean	DEBUG	= false;

	public static void init() {
	}

	private static void clearState() {
	}

	public static void reset() {
	}

	private static void clearCache() {
	}

	public static void release() {
	}

	private static void clearListeners() {
	}
	
}
