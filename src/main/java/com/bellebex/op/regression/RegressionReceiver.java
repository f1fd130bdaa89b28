/*
 * Posts a comeback reminder notification when a broadcast arrives and the app has gone unused for
 * longer than a stepped interval. Its state lives in the "luanch" preferences: last launch time,
 * current interval step and next message entry. Messages come from the "regression" string
 * resource, with entries separated by "$$" and title and body split by "||".
 */
package com.bellebex.op.regression;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.bellebex.op.ad.adapter.TapJoyAdapter;
import com.bellebex.op.AppResources;

/**
 * 
 * <p>
 * Title: RegressionReceiver
 * </p>
 * <p>
 * Description:
 * <p>
 * 游戏激活提醒接收器
 * </p>
 * </p>
 */
public class RegressionReceiver extends BroadcastReceiver {

	// 通知状态id
	public static final int NOTIFICATION_ID = 1;
	// 时间间隔（单位hour）
	public static final int[] HOUR_DAY = { 1, 24, 24, 48, 72, 120 };

	/**
	 * 
	 * <p>
	 * Title: saveCurrRegressionCountNum
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 保存当前激活提醒第几个文案
	 * </p>
	 * </p>
	 * 
	 * @param preferences
	 * @param currCount
	 */
	private void saveCurrRegressionCountNum(SharedPreferences preferences,
			int currCount) {
		Editor editor = preferences.edit();
		// Skipping an entry only bumps the index, leaving the time and the interval step alone, so
		// the next broadcast tries the following entry.
		editor.putInt("currRegressionCountNum", currCount + 1);
		editor.commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The interval is HOUR_DAY hours at the current step, computed in int. For example, step 2
		// gives 24 h = 86,400,000 ms, and the 120 h maximum, 432,000,000, still fits.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"luanch", Context.MODE_PRIVATE);
		// 最后一次启动时间
		long lastLuanchTime = sharedPreferences.getLong("lastLuanchTime", 0);
		// 当前激活提醒第几次
		int notificationNum = sharedPreferences.getInt(
				"regressionNotificationNum", 0);
		// 间隔时间
		long periodTime = HOUR_DAY[notificationNum % HOUR_DAY.length] * 60
				* 60 * 1000;
		// 读取激活提醒文案配置
		String regression = context.getString(TapJoyAdapter
				.getStringId(context, "regression"));
		// Line breaks are stripped before splitting, so entries may span several lines in the
		// resource.
		regression = regression.replaceAll("\\\n", "");
		// 拆分出各条文案
		String[] regressions = regression.split("\\$\\$");

		if (regression.trim().equals("")) {
			// 没有配置文案
		} else if (System.currentTimeMillis() - lastLuanchTime > periodTime) {
			// 当前第几个文案
			int currCount = sharedPreferences.getInt("currRegressionCountNum",
					0);
			int regressionCount = regressions.length;
			// The index wraps over the entries: with 3 entries and currCount 4, entry 1 is used.
			int regressionIndex = currCount % regressionCount;
			if (regressions[regressionIndex].trim().equals("")) {
				// 空文案，跳到下一个
				saveCurrRegressionCountNum(sharedPreferences, currCount);
			} else if (regressions[regressionIndex].indexOf("||") == -1) {
				// An entry without "||" has no title/body split and is passed over like a blank
				// one.
				saveCurrRegressionCountNum(sharedPreferences, currCount);
			} else {
				String regressionTitle = regressions[regressionIndex]
						.split("\\|\\|")[0];
				String regressionContent = regressions[regressionIndex]
						.split("\\|\\|")[1];
				// 启动提醒
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Bundle bundle = intent.getExtras();
				String avtivityName = bundle.getString("avtivityName");
				// The incoming intent is reused as the tap target, pointed at the activity class
				// in this package named by its "avtivityName" extra.
				intent.setComponent(new ComponentName(
						context.getPackageName(), avtivityName));
				intent.setAction(android.content.Intent.ACTION_VIEW);
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, intent, 0);
				// 消息发送时图标
				Notification notification = new Notification(AppResources.icon,
						regressionTitle, System.currentTimeMillis());
				notification.setLatestEventInfo(context, regressionTitle,
						regressionContent, contentIntent);
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				// 发送提醒
				notificationManager.notify(NOTIFICATION_ID, notification);

				Editor editor = sharedPreferences.edit();
				notificationNum++;
				// The step wraps to 0 after the sixth interval, so the 1, 24, 24, 48, 72, 120 hour
				// sequence repeats.
				if (notificationNum >= HOUR_DAY.length) {
					editor.putInt("regressionNotificationNum", 0);
				} else {
					editor.putInt("regressionNotificationNum", notificationNum);
				}
				// Resetting the launch time restarts the wait, so the next reminder needs the next
				// interval to pass.
				editor.putLong("lastLuanchTime", System.currentTimeMillis());
				currCount += 1;
				editor.putInt("currRegressionCountNum", currCount);
				editor.commit();
			}
		}
	}
}
