/*
 * Shows a three-column grid of trending apps taken from the first entry of
 * Roma_AppUtils.appManageArrayList, plus a native ad and a get-started button. The button only
 * sets Glob.IdentifyActivity to "Start_Activity" and shows a fullscreen ad. A receiver registered
 * for the package's ".Start_Activity" broadcast rebuilds the grid and, when that flag is set,
 * opens Start_Activity and clears the flag.
 */
package com.example.calculateemi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.calculateemi.R;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.tradingapp.Roma_SplashTrandingAdapter;
import com.example.calculateemi.utils.Glob;

public class Roma_Main_Trendding extends BaseActivity {
    LinearLayout adsLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the live instance from onCreate until onDestroy, and is null before and after.
     */
    public static Roma_Main_Trendding main_trendding;
    private Roma_SplashTrandingAdapter tradingAppAdapter;

    private ImageView imgstart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ani_splash_activity);
        main_trendding = this;
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".Start_Activity"));

        adsLayout = findViewById(R.id.adsLayout);
        Ads_Management_Java.loadFacebookNativeAds(Roma_Main_Trendding.this, adsLayout, 250);

        recyclerView = findViewById(R.id.recyclerView);
        imgstart = findViewById(R.id.btnGetStarted);
        imgstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.IdentifyActivity = "Start_Activity";
                Ads_Management_Java.showFullscreen(Roma_Main_Trendding.this);

            }
        });
        setAppListAdapter();
    }

    /**
     * Returns null when no instance is alive.
     */
    public static Roma_Main_Trendding getMain_trendding() {
        return main_trendding;
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs on every broadcast, whatever the flag, so the grid picks up the current list.
            setAppListAdapter();

            if (Glob.IdentifyActivity.equals("Start_Activity")) {

                // This screen stays open beneath Start_Activity; only the flag is reset.
                startActivity(new Intent(Roma_Main_Trendding.this, Start_Activity.class));
                Glob.IdentifyActivity = "";


            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Cleared only if it still refers to this instance.
        if (main_trendding == this) {
            main_trendding = null;
        }
    }


    /**
     * Builds a new layout manager and adapter on each call; when the list is null or empty, the
     * adapter receives no data.
     */
    public void setAppListAdapter() {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        tradingAppAdapter = new Roma_SplashTrandingAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);

        if (Roma_AppUtils.appManageArrayList != null && Roma_AppUtils.appManageArrayList.size() > 0) {
            tradingAppAdapter.setData(Roma_AppUtils.appManageArrayList.get(0).getTrending_Apps());
        }
    }


}
