/*
 * Puts a launch shortcut on each placed instance of this home-screen widget: for every widget id
 * in an update, it inflates layout_widget and makes taps on app_icon open this app's launcher
 * activity.
 */
package com.bellebex.op.common;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.opbilllib.R;

public class Widget extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			Intent intent = context.getPackageManager()// 获取本应用的启动Intent
					.getLaunchIntentForPackage(context.getPackageName());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent for all
			// widget ids, refreshed with the latest intent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.layout_widget);
			views.setOnClickPendingIntent(R.id.app_icon, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
