package com.dorvenix.adSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvenix.BaseActivity;
import com.dorvenix.Constants;
import com.dorvenix.TestSupport;
import com.dorvenix.activity.SplashActivity;
import com.dorvenix.adSdk.mhAd.MHSplashAdActivity;
import com.dorvenix.adSdk.ttad.SplashAdActivity;
import com.dorvenix.xxaxx.R;
import com.msad.sdk.MsRewardVideoAd;
import com.myhayo.dsp.view.RewardVideoAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adstub.AdPlay;
import gameserver.GameServer;

/** Ads after the app's own start (SplashActivity.initSdk -> AdManager.initAd), over the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final int[] PLAYED = {0, R.string.reward_init, 100, R.string.reward_start,
            102, R.string.reward_end, 101, R.string.reward_single};
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private GameServer server;
    private final List<String> got = new ArrayList<>();

    @Before
    public void resetStatics() {
        AdManager.isMSPriority = AdManager.isPreload = AdManager.isMh = AdManager.isMS = AdManager.isCJS = true;
        AdManager.ttNativeAd = null;
        BaseReward.adCb = null;
        Constants.msAd_RewardVideoId = new String[]{"YOUR_MS_REWARD_ID_1", "YOUR_MS_REWARD_ID_2"};
        RewardVideoAd.fail = MsRewardVideoAd.click = AdPlay.stalled = false;
        MsRewardVideoAd.shown.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ActivityController<SplashActivity> start() throws Exception {
        server = TestSupport.startServer(tmp.newFolder());
        ActivityController<SplashActivity> app = TestSupport.startSplash();
        TestSupport.waitFor(() -> AdManager.ttNativeAd != null);
        idle(10); // preloads cached
        return app;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<String> showReward(int index) throws Exception {
        got.clear();
        AdManager.showReward(index, got::add);
        idle(60);
        return codes();
    }

    private List<String> codes() throws Exception {
        List<String> out = new ArrayList<>();
        for (String s : got) {
            out.add(new JSONObject(s).getInt("code") + " " + new JSONObject(s).getString("msg"));
        }
        return out;
    }

    private static List<String> expect(int... codeAndText) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < codeAndText.length; i += 2) {
            out.add(codeAndText[i] + " " + RuntimeEnvironment.getApplication().getString(codeAndText[i + 1]));
        }
        return out;
    }

    @Test
    public void defaultFlagsPlayMsReportTimeAndClickedLastSlotGivesDouble() throws Exception {
        start();
        assertEquals(expect(PLAYED), showReward(0));
        TestSupport.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("/api/reportOnline") && r.contains("15000")));
        MsRewardVideoAd.click = true;
        assertEquals(expect(101, R.string.reward_double), showReward(5).subList(3, 4));
        assertEquals(List.of("YOUR_MS_REWARD_ID_1", "YOUR_MS_REWARD_ID_2"), MsRewardVideoAd.shown);
    }

    @Test
    public void mhFirstFailingFallsBackAndCallerGetsCodes() throws Exception {
        AdManager.isMSPriority = AdManager.isMS = false;
        RewardVideoAd.fail = true;
        start();
        assertEquals(expect(PLAYED), showReward(1));
    }

    @Test
    public void emptyIdListGivesError() throws Exception {
        AdManager.isMSPriority = false;
        RewardVideoAd.fail = true;
        Constants.msAd_RewardVideoId = new String[0];
        start();
        assertEquals(expect(-1, R.string.reward_error), showReward(0));
    }

    @Test
    public void gdtPlaysWhenCsjIsOff() throws Exception {
        AdManager.isCJS = AdManager.isMS = AdManager.isMh = false;
        start();
        assertEquals(expect(100, R.string.reward_start, 0, R.string.reward_init,
                102, R.string.reward_end, 101, R.string.reward_single), showReward(0));
    }

    @Test
    public void fullVideoNativeExpressAndBanner() throws Exception {
        start();
        AdManager.showFullVideo(got::add);
        idle(30);
        assertEquals(expect(100, R.string.reward_start, 102, R.string.reward_end, 101, R.string.reward_close), codes());
        ViewGroup content = BaseActivity.getCurrentActivity().findViewById(android.R.id.content);
        got.clear();
        AdManager.showNativeExpressAd(got::add);
        assertEquals(expect(0, R.string.reward_start), codes());
        assertEquals(1, content.getChildCount());
        AdManager.closeNativeExpress(null);
        assertEquals(0, content.getChildCount());

        AdManager.showBannerAd(300, 100);
        idle(10);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        assertEquals(List.of(300, 100, Gravity.BOTTOM), List.of(lp.width, lp.height, lp.gravity & Gravity.VERTICAL_GRAVITY_MASK));
        AdManager.hideBannerAd();
        assertEquals(0, content.getChildCount());
    }

    private static Dialog trip(ActivityController<SplashActivity> app, int seconds) {
        app.pause().stop();
        idle(seconds);
        app.restart().resume();
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void splashOnReturnAfterSecondTripAndTenSeconds() throws Exception {
        ActivityController<SplashActivity> app = start();
        AdManager.isMh = false;
        assertFalse(trip(app, 20) instanceof SplashAdActivity);
        assertFalse(trip(app, 9) instanceof SplashAdActivity);
        Dialog splash = trip(app, 10);
        assertTrue(splash instanceof SplashAdActivity && splash.isShowing());
        idle(10);
        assertFalse(splash.isShowing());
        AdManager.isMh = true;
        Dialog mh = trip(app, 10);
        assertTrue(mh instanceof MHSplashAdActivity && mh.isShowing());
        idle(20);
        assertFalse(mh.isShowing());
        AdPlay.stalled = true;
        Dialog stalled = trip(app, 10);
        assertTrue(stalled instanceof MHSplashAdActivity && stalled.isShowing());
        idle(3);
        assertFalse(stalled.isShowing());
    }
}
