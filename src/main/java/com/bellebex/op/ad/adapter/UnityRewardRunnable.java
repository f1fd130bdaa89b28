/*
 * Runs on the GL thread after a completed rewarded Unity video and grants OpMain.coinsReward(2).
 */
package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;

final class UnityRewardRunnable
  implements Runnable
{
	private UnityAdsListener listener;

	  UnityRewardRunnable(UnityAdsListener listener)
	  {
	  }

	  public void run()
	  {
	    OpMain.coinsReward(2);
	  }
}
