/*
 * Robolectric tests of the helpers behind the splash flow, each test standing on its own. They
 * cover version comparison and JSON field lookup in Utils, and DownloadUtil's progress, success
 * and failure callbacks against a local GameServer. They also cover installed-app lookup and
 * launch through the shadow package manager, and the watch-video event that AppReport leaves in
 * AppLog.events. TemporaryFolder supplies both the server's data directory and the download
 * target.
 */
package com.dorvenix.splash;

import static com.dorvenix.TestSupport.answer;
import static com.dorvenix.TestSupport.startServer;
import static com.dorvenix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.bytedance.applog.AppLog;
import com.dorvenix.Constants;
import com.dorvenix.inter.OnDownloadListener;
import com.dorvenix.report.AppReport;
import com.dorvenix.utils.DownloadUtil;
import com.dorvenix.xxaxx.utils.Utils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SplashPartsTest {
    /**
     * JUnit creates fresh folders for every test and deletes them afterwards, so files served or
     * downloaded in one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compareVersionAndGetJsonStrEdges() {
        // Parts are compared as numbers, not as text: 10 > 9 makes "2.3.10" the newer, though "10"
        // < "9" as strings.
        assertEquals(1, Utils.compareVersion("2.3.10", "2.3.9"));
        // A missing trailing part counts as zero here, so "2.3" and "2.3.0" are equal.
        assertEquals(0, Utils.compareVersion("2.3", "2.3.0"));
        assertEquals(-1, Utils.compareVersion("2.3.1", "2.4"));
        // The empty string ranks below any real version and equals another empty string.
        assertEquals(-1, Utils.compareVersion("", "2.3.1"));
        assertEquals(1, Utils.compareVersion("2.3.1", ""));
        assertEquals(0, Utils.compareVersion("", ""));
        // A numeric value comes back as its text, "1", not as a number.
        assertEquals("1", Utils.getJsonStr("{\"mstup\":1}", "mstup"));
        // JSON null, a missing key and text that is not JSON all give "" rather than null or an
        // exception.
        assertEquals("", Utils.getJsonStr("{\"ver\":null}", "ver"));
        assertEquals("", Utils.getJsonStr("{}", "ver"));
        assertEquals("", Utils.getJsonStr("not json", "ver"));
    }

    @Test
    public void downloadReportsProgressThenTheFileOrTheFailure() throws IOException {
        File data = tmp.newFolder();
        GameServer server = startServer(data);
        // Serves a 10000-byte body, large enough that the test expects at least one progress
        // report below 100 before the end.
        answer(data, "files/app.apk", "x".repeat(10000));
        // Callbacks may append from another thread while waitFor polls on this one; a
        // copy-on-write list lets both touch it at once.
        List<Object> events = new CopyOnWriteArrayList<>();
        OnDownloadListener listener = new OnDownloadListener() {
            public void onDownloadSuccess(File file) { events.add(file); }
            public void onDownloading(int progress) { events.add(progress); }
            public void onDownloadFailed(Exception e) { events.add(e); }
        };
        File dir = tmp.newFolder();
        String url = Constants.BASE_URL + "files/app.apk";
        DownloadUtil.get().download(url, dir.getPath(), "a.apk", listener);
        // File.equals compares paths, so this matches only the success callback for dir/a.apk.
        waitFor(() -> events.contains(new File(dir, "a.apk")));
        // The cast also demands that the very first event be a progress value, not the file or an
        // exception.
        assertTrue((Integer) events.get(0) < 100);
        // The next-to-last event must be 100, so full progress is reported just before the success
        // file, which is last.
        assertEquals(100, events.get(events.size() - 2));
        events.clear();
        // A path the server does not serve must fail with an IOException reported before any
        // progress event.
        DownloadUtil.get().download(url.replace("app.apk", "none.apk"), dir.getPath(), "c.apk", listener);
        waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof IOException);
        // With the server stopped, a failed connection must also reach onDownloadFailed as an
        // IOException.
        server.stop();
        events.clear();
        DownloadUtil.get().download(url, dir.getPath(), "b.apk", listener);
        waitFor(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof IOException);
    }

    @Test
    public void installedAppIsFoundAndOpened() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = info.packageName;
        launcher.activityInfo.name = "com.example.game.Main";
        // Only this package answers a MAIN/LAUNCHER query, and activeApp is expected to start the
        // activity named here.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(info.packageName), launcher);
        assertTrue(DownloadUtil.get().isAppInstalled(info.packageName));
        // A package never installed in the shadow package manager must report false.
        assertFalse(DownloadUtil.get().isAppInstalled("com.example.other"));
        DownloadUtil.get().activeApp(info.packageName);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.game.Main", started.getComponent().getClassName());
    }

    @Test
    public void watchVideoReportReachesRangers() throws Exception {
        // The arguments fill adId, platform, type and step in that order, as the expected params
        // below show.
        AppReport.watchVideoReport("ad1", 2, 1, 3);
        JSONObject event = AppLog.events.get(AppLog.events.size() - 1);
        assertEquals("watchmotivideo", event.getString("event"));
        // The whole string is compared, so key order and value types (adId as text, the rest as
        // numbers) must match exactly.
        assertEquals("{\"adId\":\"ad1\",\"platform\":2,\"type\":1,\"step\":3}", event.get("params").toString());
    }
}
