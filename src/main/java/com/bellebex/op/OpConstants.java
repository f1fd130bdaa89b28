/*
 * Shared constant keys plus one abstract method. It holds the share title and text keys, a
 * store-link prefix that ends just before a package id, and ad type names used as lookup keys; for
 * example, AdMobInterstitialAdapter passes admobType to UMengUtil.getPopupCount. It also holds
 * credential key names, each paired with a default value. Fields declared in an interface are
 * implicitly public, static and final, so the explicit modifiers change nothing.
 */
package com.bellebex.op;

public interface OpConstants {
	public static final boolean DEBUG = false;
	
	public static final String shareTitle = "share_title";
	public static final String shareText = "share_text";
	
	public static final String marketUrlPrefix = "market://details?id=";

	//ad config keys
	public static final int defaultLimit = 200;
	public static final String bannerType = "banner";
	public static final String popupType = "popup";
	public static final String admobType = "admob";
	public static final String chartboostType = "cb";
	public static final String airpushType = "airpush";
	public static final String videoType = "video";
	public static final String defaultType = "default";
    public static final String myId = "myid";

    //credential keys
    public static final String adMobBannerId = "adMobBannerId";
    public static final String adMobInterstitialId = "adMobInterstitialId";
    public static final String defaultAdMobBannerId = "";
    public static final String defaultAdMobInterstitialId = "";
    public static final String chartboostAppId = "chartboostAppId";
    public static final String chartboostAppSign = "chartboostAppSign";
    public static final String defaultChartboostAppId = "";
    public static final String defaultChartboostAppSign = "";
	void execute();
}
