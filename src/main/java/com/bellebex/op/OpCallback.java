/*
 * Declares one method, onComplete, which takes no arguments and returns nothing.
 */
package com.bellebex.op;

public interface OpCallback {
	void onComplete();
}
