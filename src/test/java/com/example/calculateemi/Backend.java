package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.example.calculateemi.activity.Splesh_activity;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.utils.Glob;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsbackend.AdsBackend;

/**
 * For the tests and the start (StartApp): the ads backend stand-in on 127.0.0.1, the app pointed
 * at it, and the app's static state cleared between runs in one JVM.
 */
public final class Backend {
    private static HttpServer server;

    public static void reset() throws IOException {
        if (server == null) {
            server = AdsBackend.start(0);
        }
        Roma_AppUtils.halfUrl = AdsBackend.baseUrl(server);
        Roma_AppUtils.adsManageUrl = Roma_AppUtils.halfUrl + "Services/app_services.php?app_id=";
        Roma_AppUtils.appManageArrayList = new ArrayList<>();
        Roma_AppUtils.start_screen = "0";
        Roma_AppUtils.AdsPriority = 0;
        Roma_AppUtils.RatePriority = 0;
        Ads_Management_Java.facebookFullscreen = null;
        Ads_Management_Java.googleFullscreen = null;
        Glob.IdentifyActivity = "";
    }

    /** Waits for the AsyncTasks started so far (the configuration fetch), then runs what they posted. */
    public static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        if (!done.await(30, TimeUnit.SECONDS)) {
            throw new AssertionError("background work still running");
        }
        idleFor(0);
    }

    /** Runs the main looper, with the clock moved on this many milliseconds. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the splash to its end (the fetch, then 3 s) and returns the screen it started. */
    public static Intent runSplash() throws InterruptedException {
        Robolectric.buildActivity(Splesh_activity.class).setup();
        awaitBackground();
        idleFor(3000);
        return nextStarted();
    }

    /**
     * Resumes the screen twice, then destroys it: its receivers stay registered once for each
     * filter, then not at all.
     */
    public static void assertReceiversRegisteredOnceUntilDestroy(Class<? extends Activity> screen, int filters) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.pause().resume();
        assertEquals(filters, receiversOf(screen));
        controller.pause().stop().destroy();
        assertEquals(0, receiversOf(screen));
    }

    private static long receiversOf(Class<? extends Activity> screen) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == screen).count();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
