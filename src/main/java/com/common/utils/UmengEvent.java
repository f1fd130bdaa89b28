/*
 * Sends an Umeng event carrying one field with its value as text, plus "__ct__" set to "1", using
 * OpMain's main activity as context. It always returns 0.
 */
package com.common.utils;

import com.bellebex.op.OpMain;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengEvent {

	static final String	TAG				= "UmengEvent";

	public static int onEvent(String event, String field, int value) {

		Map<String, String> map = new HashMap<String, String>();
		map.put(field, String.valueOf(value));
		map.put("__ct__", "1");

		MobclickAgent.onEvent(OpMain.getOpMain().getMainActivity(), event, (HashMap<String, String>) map);

		return 0;
	}

}
