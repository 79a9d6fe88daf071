package com.dorvenix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dorvenix.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/** Shared by the tests: the game-server stand-in on 127.0.0.1 and waiting for okhttp's answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the game-server stand-in on a free port over a copy of its sample data; HttpApi points at it. */
    public static GameServer startServer(File dataDir) throws IOException {
        copy(new File("stubs/gameserver/data"), dataDir);
        GameServer server = new GameServer(dataDir);
        Constants.BASE_URL = server.start(0);
        return server;
    }

    /** Replaces one answer of the server, e.g. answer(dir, "api/version.json", "{...}"). */
    public static void answer(File dataDir, String path, String json) throws IOException {
        File file = new File(dataDir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's start as the launcher opens it, with the four permissions the splash asks for already granted. */
    public static ActivityController<SplashActivity> startSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** Runs the main looper until the condition holds (answers arrive from okhttp's threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File f : from.listFiles()) {
            File dest = new File(to, f.getName());
            if (f.isDirectory()) {
                copy(f, dest);
            } else {
                Files.copy(f.toPath(), dest.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
