/*
 * End-to-end tests of SplashActivity's startup against a local GameServer that setUp starts over
 * the TemporaryFolder root and tearDown stops. The splash first checks api/version.json. A newer
 * version shows an UpdateDialog, forced or optional, which downloads and installs the APK;
 * otherwise the flow goes on to api/config and reports api/appStart. Other tests cover version
 * errors, denied permissions, a missing network, and Android versions before 6. The server's
 * request log, read through asked, shows how far the flow got.
 */
package com.dorvenix.splash;

import static com.dorvenix.TestSupport.answer;
import static com.dorvenix.TestSupport.startServer;
import static com.dorvenix.TestSupport.startSplash;
import static com.dorvenix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvenix.Constants;
import com.dorvenix.activity.SplashActivity;
import com.dorvenix.utils.SPHelper;
import com.dorvenix.xxaxx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import gameserver.GameServer;
import updateApk.UpdateDialog;
import updateApk.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The Robolectric application; its shadow package and connectivity managers are changed per
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File data;
    private GameServer server;

    @Before
    public void setUp() throws IOException {
        data = tmp.getRoot();
        server = startServer(data);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * part is searched anywhere in the logged request text, so it can match a body field such as
     * "type":1; an empty part matches any request to path.
     */
    private boolean asked(String path, String part) {
        return server.requests.stream().anyMatch(r -> r.startsWith(path) && r.contains(part));
    }

    /**
     * Announces version 2.4.0 with a download URL on the test server, starts the splash and
     * returns the update dialog once it is the latest dialog shown. mstup "1" gives the forced
     * update, with no Later button and no cancel; "0" gives the optional one.
     */
    private UpdateDialog newVersion(String mstup) throws IOException {
        answer(data, "api/version.json", "{\"code\":0,\"data\":{\"ver\":\"2.4.0\",\"url\":\""
                + Constants.BASE_URL + "files/app.apk\",\"des\":\"新功能\",\"mstup\":\"" + mstup + "\"}}");
        startSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sameVersionGoesOnToGameConfigAndAppStartReport() {
        startSplash();
        SPHelper login = new SPHelper(app, "login");
        // Reaching api/config and setting isFirst in the "login" preferences both mark the first
        // start as handled.
        waitFor(() -> asked("/api/config", "") && login.getBoolean("isFirst"));
        // The first start reports appStart with type 1.
        assertTrue(asked("/api/appStart", "\"type\":1"));
        startSplash();
        // A second start in the same app, with isFirst already set, must report type 2.
        waitFor(() -> asked("/api/appStart", "\"type\":2"));
    }

    @Test
    public void mustUpdateHasNoLaterAndDownloadsToTheInstall() throws IOException {
        // A 100000-byte body, checked byte for byte against the saved file's length below.
        answer(data, "files/app.apk", "x".repeat(100000));
        UpdateDialog dialog = newVersion("1");
        SplashActivity splash = (SplashActivity) SplashActivity.activity;
        assertEquals(View.GONE, dialog.findViewById(R.id.update_negative).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        // Update starts with a further dialog whose positive button opens the unknown-sources
        // settings for a result.
        dialog.findViewById(R.id.update_positive).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main thread, so the settings activity is
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        // Granted before the result is delivered, so the splash finds install permission allowed
        // when it resumes and goes on to download.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(splash).receiveResult(setting, 0, null);
        // The splash finishes only after the download; the progress, file length and install
        // intent below are checked then.
        waitFor(splash::isFinishing);
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.update_progress)).getProgress());
        assertEquals(100000, new File(FileUtils.getApkDownloadPath(app, "2.4.0")).length());
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(splash).getNextStartedActivity().getType());
    }

    @Test
    public void laterDeletesTheFileAndGoesOn() throws IOException {
        // A leftover partial file at the path that version 2.4.0 downloads to, which Later must
        // remove.
        File apk = new File(FileUtils.getApkDownloadPath(app, "2.4.0"));
        answer(apk.getParentFile(), apk.getName(), "part");
        View later = newVersion("0").findViewById(R.id.update_negative);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(apk.exists());
        // After Later the flow continues to the game config request.
        waitFor(() -> asked("/api/config", ""));
    }

    @Test
    public void versionErrorOrDeadServerShowsToastAndGoesOn() throws IOException {
        // A non-zero code counts as a failed version check, like an unreachable server.
        answer(data, "api/version.json", "{\"code\":1,\"msg\":\"busy\"}");
        startSplash();
        // The failure shows a toast, yet the flow still goes on to api/config.
        waitFor(() -> asked("/api/config", "") && ShadowToast.showedToast("获取版本信息，请重试！"));
        server.stop();
        // Cleared so the next wait cannot pass on the toast from the first start.
        ShadowToast.reset();
        startSplash();
        // With the server down only the toast is checked, since no request can reach the log.
        waitFor(() -> ShadowToast.showedToast("获取版本信息，请重试！"));
    }

    @Test
    public void deniedPermissionsOpenAppSettingsAndFinish() {
        // setup() runs onCreate and onResume, where the splash asks for its runtime permissions.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Request code 1024 with the first permission denied (-1) and the others granted (0); one
        // denial is enough to open app settings.
        splash.onRequestPermissionsResult(1024, asked, new int[]{-1, 0, 0, 0});
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:com.dorvenix.xxaxx", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkShowsTheConnectDialog() {
        // A null active network stands for no connection at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = startSplash().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络", shadowOf(dialog).getTitle().toString());
        // The negative button quits: the splash finishes once the main looper runs the click.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void networkSettingsThenBackWithNetworkGoesOn() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saved before being cleared, so it can be restored while the settings screen is open.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = startSplash().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        shadowOf(cm).setActiveNetworkInfo(network);
        // RESULT_CANCELED still leads on: on return the splash checks the network again and,
        // finding one, asks for the version.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> asked("/api/version", ""));
    }

    @Test
    public void beforeAndroid6TheVersionCheckStartsWithoutAsking() {
        // An API level below 23 has no runtime permissions, so setup starts the version check with
        // no permission request.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Set back to VANILLA_ICE_CREAM before waiting; the request is already under way.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        waitFor(() -> asked("/api/version", ""));
    }
}
