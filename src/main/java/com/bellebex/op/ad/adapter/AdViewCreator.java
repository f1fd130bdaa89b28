/*
 * Builds full-screen exit overlays as plain views, one arranged vertically and one horizontally.
 * Each has a title icon, cancel, more and quit buttons, and the rectangle ad view held by
 * AdMobMRectAdapter. Every icon is looked up by drawable name in the app package and falls back to
 * a platform drawable when absent. Cancel hides the returned layout, more calls
 * OpMain.showMoreApps, and quit finishes the activity and also ends the process unless
 * OpMain.jniCall is set. Both methods detach the single ad view from its current parent before
 * adding it, so building either overlay moves the ad into it.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellebex.op.OpMain;

public abstract class AdViewCreator {
	private final static String TAG = "AdViewCreator";
	private Activity activity;

	/* default is dark style, or you can set resource 'quit_background' */
	public static View createVerticalExitView(final OpMain main,final AdMobMRectAdapter adMobMRectAdapter ,final Activity activity) {
		// Creates and loads the rectangle ad lazily so both layouts can reuse one ad view.
		if (adMobMRectAdapter.adView == null)
			adMobMRectAdapter.reset();
		/* root layout */
		final LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// FILL_PARENT on both axes makes the overlay cover whatever container the caller adds it
		// to.
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		rlp.gravity = Gravity.CENTER;
		layout.setLayoutParams(rlp);
		// getIdentifier returns 0 when the app has no drawable named quit_background. The fallback
		// is black with alpha 200 of 255, which is roughly 78 percent opaque, so the content
		// behind shows faintly.
		int resid = activity.getResources().getIdentifier("quit_background", "drawable", activity.getPackageName());
		if (resid == 0) {
			layout.setBackgroundColor(Color.BLACK);
			layout.getBackground().setAlpha(200);
		}
		else
		    layout.setBackgroundResource(resid);
		// A click listener on the root consumes taps, so touches on empty areas of the overlay do
		// not reach views underneath.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* do nothing */
			}
		});

		/* icon & title layout */
		LinearLayout.LayoutParams rlp4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		final LinearLayout layout4_1 = new LinearLayout(activity);
		// Rows use zero height plus weights, so title, ad and buttons share the height 1:5:2. On
		// an 800-pixel-tall screen that gives 100, 500 and 200 pixels.
		rlp4.weight = 1;
		layout4_1.setGravity(Gravity.CENTER);
		layout.addView(layout4_1, rlp4);
		/* shared by the title and the buttons */
		LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		{
			/* icon & title content */
			TextView titleIcon = new TextView(activity);
			String tmpIcon = "op_exit_title";
			int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
			// A missing op_exit_title drawable falls back to the platform chat symbol.
			if (resourceId == 0)
				titleIcon.setBackgroundResource(android.R.drawable.sym_action_chat);
			else
			    titleIcon.setBackgroundResource(resourceId);
			layout4_1.addView(titleIcon, wrapParams);
		}

		/* my ad layout */
		LinearLayout.LayoutParams rlp5 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		rlp5.weight = 5;
		final LinearLayout layout5_1 = new LinearLayout(activity);
		layout5_1.setGravity(Gravity.CENTER);
		layout.addView(layout5_1, rlp5);

		/* button layout */
		LinearLayout.LayoutParams rlp6 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		// The button row gets two of the eight weight units, a quarter of the height.
		rlp6.weight = 2;
		LinearLayout layout6 = new LinearLayout(activity);

		layout6.setOrientation(LinearLayout.HORIZONTAL);
		layout6.setGravity(Gravity.CENTER);
		layout.addView(layout6, rlp6);
		{
			/* buttons layout */
			LinearLayout.LayoutParams rlp7 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			rlp7.gravity = Gravity.CENTER;
			// rlp7 is reused for all three button cells; each has weight 1, so the row splits into
			// equal thirds.
			rlp7.weight = 1;
			final LinearLayout layout7_1 = new LinearLayout(activity);
			layout7_1.setGravity(Gravity.CENTER);
			layout6.addView(layout7_1, rlp7);
			{
				/* cancel button */
				Button buttonCancel = new Button(activity);
				String tmpIcon = "op_exit_cancel";
				int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
				// A missing op_exit_cancel drawable falls back to the platform call icon.
				if (resourceId == 0)
					buttonCancel.setBackgroundResource(android.R.drawable.ic_menu_call);
				else
				    buttonCancel.setBackgroundResource(resourceId);
				layout7_1.addView(buttonCancel, wrapParams);
				buttonCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Cancel only hides the overlay. It stays in the view tree and keeps
						// holding the ad view until another overlay takes it.
						layout.setVisibility(View.GONE);
					}
				});
			}
			final LinearLayout layout7_2 = new LinearLayout(activity);
			layout7_2.setGravity(Gravity.CENTER);
			layout6.addView(layout7_2, rlp7);

			{
				/* more button */
				Button buttonMore = new Button(activity);
				String tmpIcon = "op_exit_more";
				int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
				// A missing op_exit_more drawable falls back to the platform compass icon.
				if (resourceId == 0)
					buttonMore.setBackgroundResource(android.R.drawable.ic_menu_compass);
				else
			        buttonMore.setBackgroundResource(resourceId);
				layout7_2.addView(buttonMore, wrapParams);

				buttonMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Delegates to the OpMain instance passed in, which must therefore be
						// non-null when the button is tapped.
						main.showMoreApps();
					}
				});
			}
			final LinearLayout layout7_3 = new LinearLayout(activity);
			layout7_3.setGravity(Gravity.CENTER);
			layout6.addView(layout7_3, rlp7);
			{
				/* quit button */
				Button buttonQuit = new Button(activity);
				String tmpIcon = "op_exit_quit";
				int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
				// Falls back to the same compass icon as the more button, so without custom
				// drawables the two buttons look alike.
				if (resourceId == 0)
					buttonQuit.setBackgroundResource(android.R.drawable.ic_menu_compass);
				else
			        buttonQuit.setBackgroundResource(resourceId);
				layout7_3.addView(buttonQuit, wrapParams);
				buttonQuit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The activity finishes first. System.exit(0) follows only when
						// OpMain.jniCall is false; when it is true, the process keeps running
						// after the finish.
						activity.finish();

						if (!OpMain.jniCall)
							System.exit(0);

					}
				});
			}
		}

		/* set my ad -- AdMobMRect, taken from the layout that held it before */
		if (adMobMRectAdapter.adView != null) {
			// A view can have only one parent, and addView throws IllegalStateException for a
			// child that already has one, so the ad is removed from its old container first. When
			// the ad view is still null, the middle row stays empty.
			if (adMobMRectAdapter.adView.getParent() != null)
				((ViewGroup) adMobMRectAdapter.adView.getParent()).removeView(adMobMRectAdapter.adView);
			layout5_1.addView(adMobMRectAdapter.adView);
		}
		// The returned overlay is not attached to anything; the caller must add it to a visible
		// hierarchy.
		return layout;

	}

	/* default is dark style, or you can set resource 'quit_background' */
	public static View createHorizontalExitView(final OpMain main, final AdMobMRectAdapter adMobMRectAdapter ,final Activity activity) {
		// Uses the same lazy ad setup as the vertical layout, so both methods share the adapter's
		// single view.
		if (adMobMRectAdapter.adView == null)
			adMobMRectAdapter.reset();
		final LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		rlp.gravity = Gravity.CENTER;
		layout.setLayoutParams(rlp);
		// Uses the same background rule: the quit_background drawable if present, otherwise black
		// at alpha 200.
		int resid = activity.getResources().getIdentifier("quit_background", "drawable", activity.getPackageName());
		if (resid == 0) {
			layout.setBackgroundColor(Color.BLACK);
			layout.getBackground().setAlpha(200);
		}
		else
		    layout.setBackgroundResource(resid);
		// Absorbs taps on the overlay, as in the vertical layout.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/* do nothing */
			}
			});

		// Columns use zero width plus weights 2 and 3. On a 1000-pixel-wide screen the buttons
		// column gets 400 pixels and the ad column 600.
		LinearLayout.LayoutParams rlp2 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		rlp2.weight = 2;
		LinearLayout layout2 = new LinearLayout(activity);
		layout2.setOrientation(LinearLayout.VERTICAL);
		layout2.setGravity(Gravity.CENTER);
		layout.addView(layout2, rlp2);
		{
			LinearLayout.LayoutParams rlp4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
			// Within the left column, the title cell takes weight 1 against 4 for the buttons, so
			// the buttons get four fifths of the height.
			rlp4.weight = 1;
			LinearLayout layout3 = new LinearLayout(activity);
			layout3.setGravity(Gravity.CENTER);
			layout3.setClickable(false);
			layout2.addView(layout3, rlp4);
			{
				LinearLayout.LayoutParams rlp5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				TextView titleIcon = new TextView(activity);
				String tmpIcon = "op_exit_title";
				int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
				if (resourceId == 0)
					titleIcon.setBackgroundResource(android.R.drawable.sym_action_chat);
				else
				    titleIcon.setBackgroundResource(resourceId );

				layout3.addView(titleIcon, rlp5);
			}
			LinearLayout.LayoutParams rlp4_2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
			rlp4_2.weight = 4;
			LinearLayout layout4_2 = new LinearLayout(activity);
			layout4_2.setGravity(Gravity.CENTER);
			// rlp5_2 is shared by all three stacked buttons, so each keeps its icon's natural
			// size.
			LinearLayout.LayoutParams rlp5_2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layout2.addView(layout4_2, rlp4_2);
			// Vertical orientation stacks the buttons top to bottom in the order they are added:
			// cancel, more, quit.
			layout4_2.setOrientation(LinearLayout.VERTICAL);
			layout4_2.setGravity(Gravity.CENTER);
			Button buttonCancel = new Button(activity);
			String tmpIcon = "op_exit_cancel";
			int resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
			if (resourceId == 0)
				buttonCancel.setBackgroundResource(android.R.drawable.ic_menu_call);
			else
		        buttonCancel.setBackgroundResource(resourceId);

			layout4_2.addView(buttonCancel, rlp5_2);
			{
				buttonCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Hides the overlay without removing it, exactly like the vertical cancel
						// button.
						layout.setVisibility(View.GONE);
					}
				});
			}
			Button buttonMore = new Button(activity);
			tmpIcon = "op_exit_more";
			resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
			if (resourceId == 0)
				buttonMore.setBackgroundResource(android.R.drawable.ic_menu_compass);
			else
			    buttonMore.setBackgroundResource(resourceId);

			layout4_2.addView(buttonMore, rlp5_2);{
				buttonMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Needs the OpMain passed in to be non-null at tap time.
						main.showMoreApps();
					}
				});
			}
			Button buttonQuit = new Button(activity);
			tmpIcon = "op_exit_quit";
			resourceId = activity.getResources().getIdentifier(tmpIcon, "drawable", activity.getPackageName());
			if (resourceId == 0)
				buttonQuit.setBackgroundResource(android.R.drawable.ic_menu_compass);
			else
		        buttonQuit.setBackgroundResource(resourceId);

			layout4_2.addView(buttonQuit, rlp5_2);
			buttonQuit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Same exit rule as the vertical layout: finish always, and System.exit(0)
					// only when OpMain.jniCall is false.
					activity.finish();

					if (!OpMain.jniCall)
						System.exit(0);
				}
			});
		}

		LinearLayout.LayoutParams rlp3 = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		rlp3.weight = 3;
		LinearLayout layout3 = new LinearLayout(activity);
		layout3.setGravity(Gravity.CENTER);
		layout.addView(layout3, rlp3);

		if (adMobMRectAdapter.adView != null) {
			// Detaches the ad from any earlier overlay first, since a view with a parent cannot be
			// added again.
			if (adMobMRectAdapter.adView.getParent() != null)
				((ViewGroup) adMobMRectAdapter.adView.getParent()).removeView(adMobMRectAdapter.adView);
	        layout3.addView(adMobMRectAdapter.adView );
		}
		// The caller must attach this overlay itself.
		return layout;
	}
}
