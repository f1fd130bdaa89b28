package com.bellebex.op.util;

import com.bellebex.op.OpMain;

/**
 * 
 * 
 * <p>
 * Title: GooglePlaySocial
 * </p>
 * <p>
 * Description:
 * <p>
 * Google排行榜辅助类
 * </p>
 * </p>
 */
public class GooglePlaySocial {

	// TAG标签
	private static final String TAG = "GooglePlaySocial";
	
	// 是否启用Google游戏服务
	public static boolean launch = false;
	
	// 单例实例
	private static GooglePlaySocial sInstance;

	// 发起Request请求的识别码
	private final static int REQUEST_LEADERBOARD = 50001;
	/**
	 * Request codes identify which screen returns a result to the activity. They are separate from
	 * billing's RC_REQUEST (13001).
	 */
	private final static int REQUEST_ACHIEVEMENTS = 100001;

	/**
	 * 
	 * <p>
	 * Title: getInstance
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 单例模式
	 * </p>
	 * </p>
	 * 
	 * @return
	 */
	public static GooglePlaySocial getInstance() {
		// Lazily created without locking; use it from one thread.
		if (sInstance == null) {
			sInstance = new GooglePlaySocial();
		}
		return sInstance;
	}

	/**
	 * 
	 * <p>
	 * Title: init
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * Google排行榜辅助类初始化
	 * </p>
	 * </p>
	 */
	public void init() {
		// Every method here does nothing unless launch is true. Callers must set the public static
		// flag before use.
		if (launch) {
			System.out.println("googlePlaySocial.init...");
		}
	}

	/**
	 * 
	 * <p>
	 * Title: clientConnet
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 连接google
	 * </p>
	 * </p>
	 */
	public void clientConnet() {
		if (launch) {
			System.out.println("clientConnet");
		}
	}

	/**
	 * 
	 * <p>
	 * Title: clientDisconnect
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 断开链接
	 * </p>
	 * </p>
	 */
	public void clientDisconnect() {
		if (launch) {
			// Sign-out is handled by the main activity.
			OpMain.getOpMain().getMainActivity().signOut();
		}
	}

	/**********************************
	 * 游戏调用
	 ***************************************/
	/**
	 * 
	 * <p>
	 * Title: callSignin
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * google登录，用于游戏调用
	 * </p>
	 * </p>
	 */
	public static void callSignin() {
		if (launch) {
			// Sign-in starts from a user action, so it is done by the main activity's interactive
			// flow.
			OpMain.getOpMain().getMainActivity().beginUserInitiatedSignIn();
		}
	}
	/**
	 * 
	 * <p>
	 * Title: callSignOut
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * google退出，用于游戏调用
	 * </p>
	 * </p>
	 */
	public static void callSignOut() {
		if (launch) {
			// Goes through the instance so it follows the same path as clientDisconnect.
			getInstance().clientDisconnect();
		}
	}
	/**
	 * 
	 * <p>
	 * Title: callRank
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 跳转到google排行榜界面，用于游戏调用
	 * </p>
	 * </p>
	 */
	public static void callRank() {
		if (launch) {
			System.out.println("callRank..");
			// The leaderboard screen is opened by the main activity, which owns the connection.
			OpMain.getOpMain().getMainActivity().callRank();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: callAchievements
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 跳转到成就界面，方便游戏调用
	 * </p>
	 * </p>
	 */
	public static void callAchievements() {
		if (launch) {
			System.out.println("callAchievements..");
			OpMain.getOpMain().getMainActivity().callAchievements();
		}
	}

	/**
	 * 
	 * <p>
	 * Title: callSubmitRankInfo
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 提交排行榜分数，用于游戏调用
	 * </p>
	 * </p>
	 * 
	 * @param leaderboard
	 * @param score
	 */
	public static void callSubmitRankInfo(String leaderboard, int score) {
		if (launch) {
			System.out.println("callSubmitRankInfo..");
			// The leaderboard id and score are passed on unchanged. The score is an int.
			OpMain.getOpMain().getMainActivity().callSubmitRankInfo(leaderboard, score);
		}
	}

	/**
	 * 
	 * <p>
	 * Title: callAchievementsUnlock
	 * </p>
	 * <p>
	 * Description:
	 * <p>
	 * 成就, 用于游戏调用
	 * </p>
	 * </p>
	 * 
	 * @param achievement
	 */
	public static void callAchievementsUnlock(String achievement) {
		if (launch) {
			System.out.println("callSubmitRankInfo..");
			// The achievement id is passed on unchanged to the main activity.
			OpMain.getOpMain().getMainActivity().callAchievementsUnlock(achievement);
		}
	}
}
