/*
 * Tests the X5WebView pages through Robolectric's WebView shadow. MainActivity loads the game URL
 * and exposes a JsBridge under "MyBridgeNative". page calls it the way the injected script would,
 * and each test reads the JavaScript the native side evaluates to call back into MyBridge.__cb[n].
 * Further tests cover WebActivity, opened by loadNewPage, and WebFeedback, which posts the user's
 * details and handles the back key.
 */
package com.dorvenix.x5Web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorvenix.Constants;
import com.dorvenix.activity.MainActivity;
import com.dorvenix.activity.WebActivity;
import com.dorvenix.activity.WebFeedback;
import com.dorvenix.data.LoginData;
import com.dorvenix.x5Web.jsbridge.module.JsBridge;
import com.dorvenix.xxaxx.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Registering the shadow here makes every WebView in these tests use it, which the casts in web()
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = X5WebTest.ShadowPostWebView.class)
public class X5WebTest {

    /** Robolectric records no postUrl: this shadow does. */
    @Implements(android.webkit.WebView.class)
    public static class ShadowPostWebView extends ShadowWebView {
        /**
         * Hold the arguments of the last postUrl call; both stay null until a page posts.
         */
        String postUrl;
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postUrl = url;
            postData = data;
        }
    }

    /**
     * The X5WebView at R.id.webView wraps a view; in these tests it must be the platform WebView
     * for the cast and the shadow lookup to work.
     */
    private static android.webkit.WebView view(Activity activity) {
        return (android.webkit.WebView) ((X5WebView) activity.findViewById(R.id.webView)).getView();
    }

    private static ShadowPostWebView web(Activity activity) {
        return (ShadowPostWebView) shadowOf(view(activity));
    }

    /** MyBridge.<module>.<method>(...) as the injected page side passes it on (functions become {"__cb":n}). */
    private static void page(ShadowWebView web, String module, String method, String args) {
        ((JsBridge) web.getJavascriptInterface("MyBridgeNative")).call(module, method, args);
        // The bridge posts its work, callbacks included, to the main thread; idling runs it before
        // any assertion reads the evaluated JavaScript.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gamePageCallsNativeCallback() throws Exception {
        ShadowWebView web = web(Robolectric.buildActivity(MainActivity.class).setup().get());
        // MainActivity loads the game page on setup.
        assertEquals(Constants.GAME_URL, web.getLastLoadedUrl());

        // Arguments are a JSON array; {"__cb":0} stands for the page's callback number 0.
        page(web, "native", "nativeCallback", "[\"hi\",{\"__cb\":0}]");
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("MyBridge.__cb[0]("));
        // Wrapping the text between the first '(' and the last ')' in brackets turns the
        // callback's argument list into a JSON array.
        JSONArray args = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]");
        // The first callback argument is a string that itself holds quote characters, so it
        // arrives escaped.
        assertEquals("\"''haha'\"", args.getString(0));
        assertEquals("[1,\"34\",3]", args.getJSONArray(1).toString());
        // The third argument echoes the page's message "hi" under msg.
        assertEquals("{\"a\":\"nativeCallback\",\"b\":\"test\",\"msg\":\"hi\"}", args.getJSONObject(2).toString());

        // unknown method or module, wrong arguments: ignored
        page(web, "native", "noSuchMethod", "[]");
        // The first argument is a number where a string is expected.
        page(web, "native", "nativeCallback", "[1,{\"__cb\":1}]");
        page(web, "noSuchModule", "nativeCallback", "[\"hi\",{\"__cb\":1}]");
        // None of the three calls evaluated any JavaScript, so the last script is still the one
        // from the valid call.
        assertEquals(js, web.getLastEvaluatedJavascript());
    }

    @Test
    public void alertDialogButtonsRunTheirCallbacks() {
        ShadowWebView web = web(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The third and fourth arguments are callbacks 0 and 1, used by the negative and positive
        // buttons.
        page(web, "native", "alertDialog", "[\"T\",\"M\",{\"__cb\":0},{\"__cb\":1}]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Button callbacks are invoked with no arguments.
        assertEquals("MyBridge.__cb[0]();", web.getLastEvaluatedJavascript());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MyBridge.__cb[1]();", web.getLastEvaluatedJavascript());
    }

    @Test
    public void loadNewPageOpensWebActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page asks the native side to open this URL in a new screen.
        page(web(main), "native", "loadNewPage", "[\"https://example.com/news\"]");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // The intent from MainActivity is reused, so WebActivity gets the URL the page passed.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("titleStr", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        ShadowWebView web = web(activity);
        assertEquals("https://example.com/news", web.getLastLoadedUrl());
        // the page side is still injected as the page loads, though WebActivity sets its own WebViewClient
        web.getWebChromeClient().onProgressChanged(view(activity), 100);
        // The injected script is recognized by a fragment of its text.
        assertTrue(web.getLastEvaluatedJavascript().contains("window[p]=b"));

        // The back button finishes the screen itself, not just the web history.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackPostsUserAndGoesBack() {
        // WebFeedback reads these static fields during setup, so they must be set before the
        // activity is built.
        LoginData.nickName = "nick";
        LoginData.headImgUrl = "http://img/a.png";
        LoginData.openid = "oid";
        ActivityController<WebFeedback> controller = Robolectric.buildActivity(WebFeedback.class).setup();
        ShadowPostWebView web = web(controller.get());
        assertEquals("https://support.qq.com/products/YOUR_PRODUCT_ID", web.postUrl);
        // The body is form-encoded: the avatar URL's ':' and '/' become %3A and %2F.
        assertEquals("nickname=nick&avatar=http%3A%2F%2Fimg%2Fa.png&openid=oid", new String(web.postData));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the page has history, back goes back within the WebView and the activity stays
        // open.
        web.setCanGoBack(true);
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(controller.get().isFinishing());
        // With no history left, the same key finishes the activity.
        web.setCanGoBack(false);
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(controller.get().isFinishing());
    }
}
