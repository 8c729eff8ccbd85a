/*
 * Shows a full-screen splash, waits three seconds, then picks the next screen from
 * Roma_AppUtils.start_screen and hands control to Ads_Management_Java.showFullscreen. The chosen
 * route goes into the shared static Glob.IdentifyActivity. When the ad flow ends, transActMethod
 * broadcasts an action named after that route, and the receiver registered here starts
 * Start_Activity or Roma_Main_Trendding and finishes the splash. The receiver is registered in
 * onCreate before enterApp schedules the delayed step, so it is in place when that broadcast is
 * sent.
 */
package com.example.calculateemi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.example.calculateemi.R;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.utils.Glob;
import com.virani.socialshare.ViraniConstant;

public class Splesh_activity extends BaseActivity {
    private static final String TAG = "Splesh_activity";
    /**
     * Delay in milliseconds before routing, so the splash stays up for three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private Activity activity;
    private final Handler handler = new Handler();
    /**
     * Stays 0 until the delayed step parses start_screen; the receiver reads it to choose which
     * route it accepts.
     */
    public int startScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splesh_activity);
        // Each action is the package name plus a suffix, matching what transActMethod sends. The
        // receiver ignores the action itself and decides only from startScreen and
        // Glob.IdentifyActivity.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Roma_Main_Trendding"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Start_Activity_spl"));
        // getAppManageData is called only when a network is available; enterApp runs either way.
        if (ViraniConstant.isConnected(Splesh_activity.this)) {
            getAppManageData();
        }
        enterApp();
    }

    private void enterApp() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // start_screen must hold a decimal integer string, or parseInt throws
                // NumberFormatException. A value of 0 routes to Start_Activity and any other value
                // to Roma_Main_Trendding.
                startScreen = Integer.parseInt(Roma_AppUtils.start_screen);

                if (startScreen == 0) {
                    Glob.IdentifyActivity = "Start_Activity_spl";
                    Ads_Management_Java.showFullscreen(Splesh_activity.this);
                } else {
                    Glob.IdentifyActivity = "Roma_Main_Trendding";
                    Ads_Management_Java.showFullscreen(Splesh_activity.this);
                }
            }

        }, SPLASH_TIME_OUT);
    }

    /**
     * After navigating, the receiver clears Glob.IdentifyActivity, so a repeat broadcast for the
     * same route finds no match and starts nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (startScreen == 0) {
                    if (Glob.IdentifyActivity.equals("Start_Activity_spl")) {
                        startActivity(new Intent(Splesh_activity.this, Start_Activity.class));
                        finish();
                        Glob.IdentifyActivity = "";
                    }
                } else {
                    if (Glob.IdentifyActivity.equals("Roma_Main_Trendding")) {
                        startActivity(new Intent(Splesh_activity.this, Roma_Main_Trendding.class));
                        finish();
                        Glob.IdentifyActivity = "";
                    }
                }

            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Leaving the splash early cancels the routing still waiting on the delay.
        handler.removeCallbacksAndMessages(null);
    }
}
