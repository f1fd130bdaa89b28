/*
 * Keeps one static OpConstants reference, set only through a private setter; dispatchEvent returns
 * at once while that reference is null.
 */
package com.bellebex.op;

public final class OpListenerHolder {

	private static OpConstants listener = null;
	
	private static void setListener(OpConstants listener) {
		OpListenerHolder.listener  = listener;
	}

	private static void dispatchEvent(String event, String param) {
		if (listener == null) {
			return;
		}
	}

}
