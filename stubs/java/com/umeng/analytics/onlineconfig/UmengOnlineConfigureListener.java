/*
 * Part of the small replacement for UMeng's analytics and online parameters: told when fresh
 * parameters have arrived.
 */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
