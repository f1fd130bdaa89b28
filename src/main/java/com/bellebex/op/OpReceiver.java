/*
 * Listens for connectivity-change broadcasts and asks UMengUtil to reload its online configuration
 * once the reported network is connected.
 */
package com.bellebex.op;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bellebex.op.util.UMengUtil;

public class OpReceiver extends BroadcastReceiver {
	private static final String TAG = "OpReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {		
		// A missing EXTRA_NO_CONNECTIVITY reads as false, so a broadcast without it goes on to
		// inspect the network info extra.
		boolean noConnectivity =intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		if (!noConnectivity) {
			NetworkInfo networkInfo = (NetworkInfo)intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (networkInfo.isConnected()) {
				UMengUtil.initOnlineConfig(context, false);
			}
		}
	}
}
