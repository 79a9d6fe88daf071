package com.dorvenix.xxaxx.wx;

import com.dorvenix.Constants;
import com.dorvenix.inter.IUserInfo;
import com.dorvenix.xxaxx.MainApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import miniForward.WeChatShareManager;
import miniForward.csSdk.CSConst;

/**
 * 微信注册与登录，微信的回应由 WXEntryActivity 接收
 */
public class WXHelper {

    public static IWXAPI api;
    // 登录成功后回调
    public static IUserInfo userInfo;

    public static void init() {
        CSConst.shareInfoM = MainApp.appContext;
        api = WeChatShareManager.registerApI(MainApp.appContext, Constants.WX_APP_ID);
    }

    public static void startWechat(IUserInfo cb) {
        userInfo = cb;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
