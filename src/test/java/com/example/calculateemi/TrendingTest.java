/*
 * Tests the two screens that show the fetched Trending_Apps in a grid: Roma_Main_Trendding,
 * reached after the splash, and Roma_TradingAppActivity, opened by Back on Start_Activity. Both
 * grids must list the same three apps in order, and taps lead to store pages, the start screen or
 * the exit dialog.
 */
package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.calculateemi.activity.Roma_Main_Trendding;
import com.example.calculateemi.activity.Start_Activity;
import com.example.calculateemi.tradingapp.Roma_TradingAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    /**
     * Names in the order the fetched configuration lists them, which is also the grid's cell
     * order.
     */
    private static final String[] TRENDING = {"Loan Planner", "GST Calculator", "SIP Calculator"};

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    private static void assertGridShowsTrendingApps(RecyclerView grid) {
        // All three cells must be laid out as children, in order.
        assertEquals(TRENDING.length, grid.getChildCount());
        for (int i = 0; i < TRENDING.length; i++) {
            assertEquals(TRENDING[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txtAppName)).getText().toString());
        }
    }

    @Test
    public void trendingGridOpensStorePagesAndGetStartedOpensStartScreen() throws Exception {
        Intent intent = Backend.runSplash();
        Roma_Main_Trendding activity = Robolectric.buildActivity(Roma_Main_Trendding.class, intent).setup().get();
        Backend.idleFor(0);

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertGridShowsTrendingApps(grid);
        // The second cell is GST Calculator, and tapping it opens that app's store id.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.gstcalculator", Backend.nextStarted().getDataString());

        activity.findViewById(R.id.btnGetStarted).performClick();
        Backend.idleFor(0);
        assertEquals(Start_Activity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnStartOpensTradingScreenWhoseBackOpensExitDialog() throws Exception {
        Backend.runSplash();
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();

        // Back on Start_Activity starts Roma_TradingAppActivity; the returned intent is passed to
        // the next controller so that the screen starts as the app would start it.
        start.onBackPressed();
        Intent intent = Backend.nextStarted();
        assertEquals(Roma_TradingAppActivity.class.getName(), intent.getComponent().getClassName());
        Roma_TradingAppActivity trading = Robolectric.buildActivity(Roma_TradingAppActivity.class, intent).setup().get();
        Backend.idleFor(0);
        assertGridShowsTrendingApps(trading.findViewById(R.id.recyclerView));

        trading.onBackPressed();
        Backend.idleFor(0);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog fills its own adsLayout with one native ad.
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.adsLayout)).getChildCount());
        exit.findViewById(R.id.btnRate).performClick();
        // Rate opens this app's own store page.
        assertEquals("market://details?id=com.example.calculateemi", Backend.nextStarted().getDataString());
        // Closing the dialog dismisses it and finishes the trading screen through its static
        // reference.
        exit.findViewById(R.id.closedialog).performClick();
        assertFalse(exit.isShowing());
        assertTrue(trading.isFinishing());
    }
}
