/*
 * Receives Vungle playback events for a VungleVideoAdapter; every callback prints a line to
 * standard output. Only onVideoView does more: when the adapter's playing flag is set and
 * OpMain.getOpMain() is non-null, it posts OpMain.coinsReward(2) to the main activity's GL thread.
 */
package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;
import com.vungle.publisher.EventListener;

class VungleEventListener implements EventListener {

	private VungleVideoAdapter adapter;

	VungleEventListener(VungleVideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAdEnd(boolean wasSuccessfulView) {
		System.out.println("vungle on ad end");
	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {
		System.out.println("vungle on ad PlayableChanged");
	}

	@Override
	public void onAdStart() {
		System.out.println("vungle on ad start");
	}

	@Override
	public void onAdUnavailable(String reason) {
		System.out.println("vungle on ad onAdUnavailable");
	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		System.out.println("on ad onVideoView.isCompletedView:"+isCompletedView);
		// Neither isCompletedView nor the watched time is checked. A view of 1000 out of 30000
		// milliseconds still grants the reward whenever playing is true.
		if (adapter.playing && OpMain.getOpMain() != null) {
			// The reward runs on the GL thread through runOnGLThread rather than on the thread
			// that delivered this callback.
			OpMain.getOpMain().getMainActivity().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					OpMain.coinsReward(2);
				}
			});
		}
	}

}
