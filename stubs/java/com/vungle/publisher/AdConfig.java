/*
 * Stand-in for Vungle's play settings (the ad service is not rebuilt here).
 */
package com.vungle.publisher;

public final class AdConfig {
	boolean incentivized = false;

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}
}
