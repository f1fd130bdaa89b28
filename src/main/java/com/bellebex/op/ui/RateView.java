/*
 * Decides on each call whether to show a rate-the-app dialog and keeps its counters in the
 * "rate_view" preferences. The first prompt comes on the third call. After that, every fifth call
 * prompts unless the user has rated, or declined less than two days ago. The dialog's buttons
 * write the flags these checks read.
 */
package com.bellebex.op.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.bellebex.op.OpMain;
import com.example.opbilllib.R;

public class RateView {
	
	private static final String TAG = "RateView";
	
	public static void createAdQuitView(final OpMain opMian, final Activity activity) {
		// All preference work and the dialog run on the UI thread, whatever thread calls this.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 获取文件存储对象
				final SharedPreferences sharedPreferences = activity.getSharedPreferences("rate_view", Context.MODE_PRIVATE);
				boolean isInitRateView = sharedPreferences.getBoolean("isInitRateView", false);
				if (!isInitRateView) {
					// 进入游戏次数
					Editor edit = sharedPreferences.edit();
					int initRateViewIntoNum = sharedPreferences.getInt("initRateViewIntoNum", 0);
					// The pre-increment counts this call: calls one and two store 1 and 2 and
					// return. The third reaches 3, marks setup done and falls through to the
					// dialog.
					if (++initRateViewIntoNum < 3) {
						edit.putInt("initRateViewIntoNum", initRateViewIntoNum);
						edit.commit();
						return;
					} else {
						edit.putBoolean("isInitRateView", true);
						edit.commit();
					}
				} else {
					// 评价
					boolean isRate = sharedPreferences.getBoolean("isRate", false);
					// 进入游戏次数
					int callNum = sharedPreferences.getInt("callNum", 0);
					// A decline is remembered for 2*24*60*60*1000 = 172,800,000 ms. Calls in that
					// window return without counting, and counting resumes afterwards because
					// isNoRate is not cleared here.
					boolean isNoRate = sharedPreferences.getBoolean("isNoRate", false);
					long isNoRateTime = sharedPreferences.getLong("isNoRateTime", 0);
					callNum+=1;
					if(isRate) {
						return;
					} else if(isNoRate && (System.currentTimeMillis() - isNoRateTime < 2*24*60*60*1000)) {
						return;
					} else if (callNum < 5) {
						// Calls one to four of a cycle only store the count; the fifth resets it
						// to 0 and shows the dialog.
						Editor edit = sharedPreferences.edit();
						edit.putInt("callNum", callNum);
						edit.commit();
						return;
					} else {
						Editor edit = sharedPreferences.edit();
						edit.putInt("callNum", 0);
						edit.commit();
					}
				} 
				String title = activity.getString(R.string.rate_name);
				title = title.replace("%s", activity.getString(R.string.app_name));
				String mess = activity.getString(R.string.rate_content);
				String ratePositive = activity.getString(R.string.rate_yes);
				String rateNegative = activity.getString(R.string.rate_no);
				String rateNeutral = activity.getString(R.string.rate_later);
				// The positive slot carries the rate_no label and records a decline with its time,
				// starting the two-day quiet window.
				new AlertDialog.Builder(activity).setTitle(title).setMessage(mess).setPositiveButton(rateNegative, new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Editor edit = sharedPreferences.edit();
											edit.putBoolean("isNoRate", true);
											edit.putLong("isNoRateTime", System.currentTimeMillis());
											edit.commit();
										}
									})
				.setNeutralButton(rateNeutral, new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Later only restarts the five-call cycle.
											Editor edit = sharedPreferences.edit();
											edit.putInt("callNum", 0);
											edit.commit();
										}
									})
				.setNegativeButton(ratePositive, new DialogInterface.OnClickListener() {
										
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Setting isRate makes every later call return at once;
										// the market page then opens.
										Editor edit = sharedPreferences.edit();
										edit.putBoolean("isRate", true);
										edit.commit();
										OpMain.callViewInMarket();
									}
									}).show();
			}
		});
		
	}
}
