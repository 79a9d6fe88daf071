/*
 * Tests WeChat login and sharing without WeChat itself. weChatAnswers feeds a SendAuth.Resp into
 * WXEntryActivity.onResp, as WeChat would after an auth request. On success the code goes to
 * /api/wxLogin on the local GameServer, which fills LoginData, records a register event and opens
 * MainActivity. recorder, a proxy IWXAPI, keeps the requests the app sends, so tests can read them
 * from sent. setUp resets the static login state that would otherwise carry over between tests.
 */
package com.dorvenix.xxaxx.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvenix.TestSupport;
import com.dorvenix.activity.LoginActivity;
import com.dorvenix.activity.MainActivity;
import com.dorvenix.activity.SplashActivity;
import com.dorvenix.data.LoginData;
import com.dorvenix.xxaxx.R;
import com.dorvenix.xxaxx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bytedance.applog.AppLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import miniForward.WeChatShareManager;

@RunWith(RobolectricTestRunner.class)
public class WXTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GameServer server;
    // 测试自己的 IWXAPI：记下 sendReq 收到的请求
    private final List<BaseReq> sent = new ArrayList<>();
    /**
     * The proxy answers every IWXAPI method: sendReq calls are added to sent, methods returning
     * boolean get false, all others null.
     */
    private final IWXAPI recorder = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
            new Class[]{IWXAPI.class}, (p, m, args) -> {
                if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                return m.getReturnType() == boolean.class ? false : null;
            });

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(tmp.getRoot());
        // LoginData and WXHelper.userInfo are static, so each test starts from empty values; the
        // cancel test relies on openid staying "".
        LoginData.openid = LoginData.nickName = LoginData.headImgUrl = "";
        WXHelper.userInfo = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** WeChat's part: its answer to the login request reaches WXEntryActivity. */
    private static void weChatAnswers(int errCode) {
        // The code value is what the login request to the server must carry.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "code_from_wechat";
        // create() alone is enough here, since only onResp is exercised.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    /**
     * getNextStartedActivity removes each intent it returns, so activities started before
     * MainActivity are consumed while polling.
     */
    private static void waitForMainActivity() {
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    @Test
    public void splashLoginFillsLoginDataAndOpensGame() {
        SplashActivity splash = TestSupport.startSplash().get();
        // The test waits until the splash has set WXHelper.userInfo before answering for WeChat.
        TestSupport.waitFor(() -> WXHelper.userInfo != null);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        waitForMainActivity();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/wxLogin") && r.contains("code_from_wechat")));
        // These are the values expected after the round trip through /api/wxLogin.
        assertEquals("o_sample_openid", LoginData.openid);
        assertEquals("玩家", LoginData.nickName);
        assertEquals("https://YOUR_CDN/avatar.png", LoginData.headImgUrl);
        JSONObject register = AppLog.events.get(AppLog.events.size() - 1);
        assertEquals("register", register.optString("event"));
        // The register event uses the returned openid as its uid.
        assertEquals("o_sample_openid", register.optString("uid"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelledLoginStaysOnSplash() throws Exception {
        SplashActivity splash = TestSupport.startSplash().get();
        TestSupport.waitFor(() -> WXHelper.userInfo != null);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Gives the failure handling time to post its toast before the main looper is idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("微信登录失败，请重试"));
        // A cancelled login never reaches the server.
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/api/wxLogin")));
        assertEquals("", LoginData.openid);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void loginButtonSendsAuthAndOpensGame() {
        TestSupport.startSplash();
        SplashActivity.showWxLogin();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Set after setup, so that the button's auth request goes to the recorder.
        WXHelper.api = recorder;
        login.findViewById(R.id.wxLogin).performClick();
        // The auth request asks for the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        waitForMainActivity();
        assertTrue(login.isFinishing());
    }

    @Test
    public void shareGoesToChatOrTimeline() {
        // true sends to a chat, false to the timeline.
        WeChatShareManager.share(recorder, true, "info", "title", "pic", "https://YOUR_GAME_HOST/share");
        WeChatShareManager.share(recorder, false, "info", "title", "pic", "https://YOUR_GAME_HOST/share");
        SendMessageToWX.Req friend = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        assertEquals("title", friend.message.title);
        // The first argument becomes the description and the second the title.
        assertEquals("info", friend.message.description);
        assertEquals("https://YOUR_GAME_HOST/share", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
    }
}
