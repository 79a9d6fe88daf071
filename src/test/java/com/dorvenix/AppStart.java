package com.dorvenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvenix.activity.MainActivity;
import com.dorvenix.data.LoginData;
import com.dorvenix.x5Web.X5WebView;
import com.dorvenix.xxaxx.R;
import com.dorvenix.xxaxx.wx.WXHelper;
import com.dorvenix.xxaxx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import gameserver.GameServer;

/**
 * The start (README): the game-server stand-in with its sample data, then the app from its own start
 * (MainApp, SplashActivity) under Robolectric, printing each screen, dialog and toast, until MainActivity
 * shows the game page. The host's part only: it grants the permissions and gives WeChat's answer.
 * Not part of the test run: its name matches no test pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private int toasts;
    private Dialog dialog;

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(new File("stubs/gameserver/data"));
        Constants.BASE_URL = server.start(0);
        System.out.println("[app] " + RuntimeEnvironment.getApplication().getClass().getName()
                + " started, channel " + Constants.channel);
        System.out.println("[host] grants the permissions the splash asks for");
        show(TestSupport.startSplash().get());
        TestSupport.waitFor(() -> shown() && WXHelper.userInfo != null);
        System.out.println("[host] WeChat answers the login request with the user's consent");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "sample_code";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> shown()
                && (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        System.out.println("[app] logged in as " + LoginData.nickName + " (" + LoginData.openid + ")");
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        show(main);
        X5WebView webView = main.findViewById(R.id.webView);
        System.out.println("[screen] game page: "
                + shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        server.stop();
    }

    /** Prints the toasts and dialog that came up since the last look; always true, for waitFor. */
    private boolean shown() {
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("[dialog] " + texts(latest.getWindow().getDecorView()));
        }
        return true;
    }

    private void show(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + " "
                + texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return "«" + ((TextView) view).getText() + "» ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
