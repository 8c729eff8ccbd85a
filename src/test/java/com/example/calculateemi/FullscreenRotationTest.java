/*
 * Checks how full-screen ads rotate across taps on Start_Activity's calculate button. Each tap
 * clears the log, clicks and drains the looper; the test then checks that the calculator opened
 * and reads Ads_Management_Java's log to see which network, if any, showed an ad.
 */
package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.calculateemi.activity.MainActivity;
import com.example.calculateemi.activity.Start_Activity;
import com.example.calculateemi.tradingapp.Ads_Management_Java;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FullscreenRotationTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * Messages logged under Ads_Management_Java.TAG, in order, with tag and level dropped.
     */
    private static List<String> adLog() {
        return ShadowLog.getLogsForTag(Ads_Management_Java.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void everySecondCallShowsTheNextNetworkInTurnAndTheScreenMovesOn() throws Exception {
        // Fetched: ads_priority 2, ads_sequence "f,g,u"; the splash made the first call.
        Backend.runSplash();
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        Backend.idleFor(0);
        // What each network's stand-in reports once its ad was shown and closed.
        String[] shown = {"facebook Interstitial ad dismissed.", "Prioritygooglee: rr", "onUnityAdsFinish: COMPLETED"};
        // One entry per tap: null means no ad and a letter means that network's ad; after u the
        // sequence wraps to f, so the seventh tap shows f again.
        String[] turns = {"f", null, "g", null, "u", null, "f"};

        for (String network : turns) {
            ShadowLog.clear();
            start.findViewById(R.id.imgcal).performClick();
            Backend.idleFor(0);

            assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
            List<String> log = adLog();
            if (network == null) {
                assertTrue(log.stream().noneMatch(msg -> msg.startsWith("Prioritytyp")));
            } else {
                assertTrue(log.contains("Prioritytyp : " + network));
                // The network's position in "fgu" picks its closing message; for example, g gives
                // index 1.
                assertTrue(log.contains(shown["fgu".indexOf(network)]));
            }
        }
    }
}
