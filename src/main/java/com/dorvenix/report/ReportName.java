/*
 * Holds event names as string constants. The string value, not the field name, is what callers
 * pass on, and for watchVideo and gameTimes the two differ.
 */
package com.dorvenix.report;

public class ReportName {




    public static final String app_onload = "app_onload";

    public static final String showSplash = "showSplash";

    public static final String showSplashAd = "showSplashAd";

    //展示登录
    public static final String showLogin = "showLogin";

    //点击登录
    public static final String login = "login";

    //登录成功
    public static final String loginPass = "loginPass";


    //主动注册登录成功
    public static final String active = "active";

    //被动注册登录成功
    public static final String conversion = "conversion";


    //观看视频
    public static final String watchVideo = "watchmotivideo";

    //获取权限
    public static final String getAuthority = "getAuthority";

    //游戏次数
    public static final String gameTimes = "gametimes";

}
