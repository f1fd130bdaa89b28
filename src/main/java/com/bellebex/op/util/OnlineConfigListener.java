package com.bellebex.op.util;

import android.content.Context;

import com.bellebex.op.OpMain;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

/**
 * The context, any context of the app, is read for the stored parameters; the reset goes to the
 * activity that OpMain runs on.
 */
final class OnlineConfigListener implements UmengOnlineConfigureListener {

	private final Context	context;

	OnlineConfigListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onDataReceived(JSONObject data) {
		if (data != null) {
			// The myid IDs are read first so that they are set before the other parsers run and
			// before OpMain resets.
			UMengUtil.parseMyIdConfig(context); // 第一个读取
			UMengUtil.parseNodeConfig(context);
			UMengUtil.parseBannerConfig(context);
			UMengUtil.parsePopupConfig(context);
			UMengUtil.parseShareConfig(context);

			// State is reset only once an OpMain instance exists, which happens after
			// MainActivity.onCreate.
			if (OpMain.getOpMain() != null) {
				OpMain.getOpMain().resetAllState(OpMain.getOpMain().getMainActivity(), true, true);
			}
		}
	}
}
