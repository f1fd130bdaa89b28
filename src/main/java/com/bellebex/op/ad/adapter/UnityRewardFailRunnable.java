/*
 * Runs on the GL thread after an unrewarded Unity ad closes and reports the failure to OpMain.
 */
package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;

final class UnityRewardFailRunnable
  implements Runnable
{
	private UnityAdsListener listener;

	  UnityRewardFailRunnable(UnityAdsListener listener)
	  {
	  }

	  public void run()
	  {
	    OpMain.coinsRewardFail();
	  }
}
