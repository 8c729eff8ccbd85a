package com.example.calculateemi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.calculateemi.activity.Splesh_activity;
import com.example.calculateemi.tradingapp.Roma_AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (not one of the tests): runs Splesh_activity in Robolectric
 * against the ads backend stand-in, follows each screen that the app starts by itself, and prints
 * it with the apps its grid shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.reset();
        System.out.println("Ads backend stand-in at " + Roma_AppUtils.halfUrl);
        Activity screen = Robolectric.buildActivity(Splesh_activity.class).setup().get();
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            Backend.awaitBackground();
            RecyclerView grid = screen.findViewById(R.id.recyclerView);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                System.out.println("  app: " + ((TextView) grid.getChildAt(i).findViewById(R.id.txtAppName)).getText());
            }
            Backend.idleFor(3000);
            Intent next = Backend.nextStarted();
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
