/*
 * Runs the splash against the local ads backend and checks what the fetch leaves behind: the
 * parsed configuration in Roma_AppUtils.appManageArrayList, the values saved in preferences, and
 * the next screen started. One test receives a full configuration; the other forces a 404 to check
 * the defaults.
 */
package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.calculateemi.activity.Roma_Main_Trendding;
import com.example.calculateemi.activity.Start_Activity;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppManage;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.virani.socialshare.ViraniPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void fetchedConfigurationIsStoredAndSplashOpensTrendingApps() throws Exception {
        Intent next = Backend.runSplash();

        // With get_screen saved as "1", the splash opens Roma_Main_Trendding.
        assertEquals(Roma_Main_Trendding.class.getName(), next.getComponent().getClassName());
        assertEquals(1, Roma_AppUtils.appManageArrayList.size());
        Roma_AppManage config = Roma_AppUtils.appManageArrayList.get(0);
        assertEquals(2, config.getPopup_Ads().size());
        assertEquals(3, config.getTrending_Apps().size());
        assertEquals(1, config.getFlags().getShow_rate().getValue());
        ViraniPrefUtils prefs = new ViraniPrefUtils(app);
        // ads_priority 2 is saved under Priority; FullscreenRotationTest shows this means an ad on
        // every second call.
        assertEquals(2, prefs.getInt(Roma_AppUtils.Priority, 0));
        assertEquals(1, prefs.getInt(Roma_AppUtils.extraparameter, 0));
        assertEquals("1", prefs.getString(Roma_AppUtils.get_screen));
        assertEquals("f,g,u", prefs.getString(Roma_AppUtils.AdsType));
        // The rotation starts at position 0 of the three networks in "f,g,u", and firstload names
        // the first of them.
        assertEquals(0, prefs.getInt(Roma_AppUtils.AdsPosition, -1));
        assertEquals(3, prefs.getInt(Roma_AppUtils.AdsTotalPosition, 0));
        assertEquals("f", prefs.getString("firstload"));
        // The splash sends a broadcast whose action is the package name followed by .USER_ACTION.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> (app.getPackageName() + ".USER_ACTION").equals(intent.getAction())));
        // loadFirst preloaded the first network's ad.
        assertTrue(Ads_Management_Java.facebookFullscreen.isAdLoaded());
    }

    @Test
    public void failedFetchKeepsDefaultRotationAndSplashOpensStartScreen() throws Exception {
        // The stand-in has no data for this app id and answers 404.
        Roma_AppUtils.adsManageUrl += "unknown.";

        Intent next = Backend.runSplash();

        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(Roma_AppUtils.appManageArrayList.isEmpty());
        ViraniPrefUtils prefs = new ViraniPrefUtils(app);
        // Without a configuration, the rotation falls back to a single network, f, at position 0
        // of 1.
        assertEquals("f", prefs.getString(Roma_AppUtils.AdsType));
        assertEquals(0, prefs.getInt(Roma_AppUtils.AdsPosition, -1));
        assertEquals(1, prefs.getInt(Roma_AppUtils.AdsTotalPosition, 0));
    }
}
