/*
 * Stand-in for Vungle's event listener (the ad service is not rebuilt here): both callback sets
 * that the app's listeners use, empty by default.
 */
package com.vungle.publisher;

public interface EventListener {
	default void onAdEnd(boolean wasSuccessfulView) {
	}

	default void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
	}

	void onAdStart();

	void onAdUnavailable(String reason);

	void onAdPlayableChanged(boolean isAdPlayable);

	default void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
	}
}
