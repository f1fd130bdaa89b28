package com.bellebex.op;

import com.example.opbilllib.R;

/**
 * Resource ids that the op layer needs from the app it is built into.
 */
public final class AppResources {
	/**
	 * Taken from the host app's R class, so the app must supply a drawable named icon.
	 */
	public static final int icon = R.drawable.icon;
}
