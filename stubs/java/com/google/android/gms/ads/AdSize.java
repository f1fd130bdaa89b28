/*
 * Stand-in for AdMob's ad sizes (the ad service is not rebuilt here): sizes in dp, a width of -1
 * filling the screen's width.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER", -1, 50, 0xFF0D47A1);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize("MEDIUM_RECTANGLE", 300, 250, 0xFF6A1B9A);

	private final String name;
	final int widthDp;
	final int heightDp;
	final int color;

	private AdSize(String name, int widthDp, int heightDp, int color) {
		this.name = name;
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		this.color = color;
	}

	@Override
	public String toString() {
		return name;
	}
}
