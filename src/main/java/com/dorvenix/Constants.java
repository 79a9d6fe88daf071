/*
 * Holds global settings read by the rest of the app: the channel, the server and page addresses,
 * and the app and slot ids for each ad platform.
 */
package com.dorvenix;

/**
 * 全局配置：渠道、各平台 SDK 的 id 与服务器地址
 */
public class Constants {

    // 渠道，启动时从 meta-data 读取
    public static String channel = "";

    // 游戏服务器地址
    public static String BASE_URL = "https://YOUR_GAME_SERVER/";
    // 游戏页面
    public static String GAME_URL = "https://YOUR_GAME_HOST/index.html";

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    // 友盟
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final String UmSecret = "YOUR_UMENG_SECRET";

    // 巨量引擎
    public static final String JL_ID = "YOUR_RANGERS_APP_ID";

    // 穿山甲
    public static final String ttAd_appId = "YOUR_TT_APP_ID";
    /**
     * Reward slot ids picked by the index given to PcCsjRewardVideoAd.showReward, so with two
     * entries the valid indexes are 0 and 1; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] ttAd_RewardVideoAdId = {"YOUR_TT_REWARD_ID_1", "YOUR_TT_REWARD_ID_2"};
    public static final String ttAd_FullVideoId = "YOUR_TT_FULL_VIDEO_ID";
    public static final String ttAd_NativeExpressId = "YOUR_TT_NATIVE_EXPRESS_ID";
    public static final String ttAd_BannerId = "YOUR_TT_BANNER_ID";
    public static final String ttAd_SplashId = "YOUR_TT_SPLASH_ID";

    // 广点通
    public static final String gdtAd_appId = "YOUR_GDT_APP_ID";
    public static String[] gdtAd_RewardVideoId = {"YOUR_GDT_REWARD_ID_1", "YOUR_GDT_REWARD_ID_2"};

    // 中科
    public static final String mhAd_appId = "YOUR_MH_APP_ID";
    public static final String mhAd_SplashId = "YOUR_MH_SPLASH_ID";
    public static String[] mhAd_RewardVideoId = {"YOUR_MH_REWARD_ID_1", "YOUR_MH_REWARD_ID_2"};

    // MS
    public static final String msAd_appId = "YOUR_MS_APP_ID";
    /**
     * Read by PcMSRewardAd.showReward with the caller's index when no video is cached, so that
     * index must also be 0 or 1.
     */
    public static String[] msAd_RewardVideoId = {"YOUR_MS_REWARD_ID_1", "YOUR_MS_REWARD_ID_2"};
}
