/*
 * Full-screen activity that lists the trending apps of the first fetched configuration in a
 * three-column grid through Roma_SplashTrandingAdapter. While alive it publishes itself in the
 * static tradingAppActivity so that other code can finish it, and it clears that field in
 * onDestroy.
 */
package com.example.calculateemi.tradingapp;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.calculateemi.R;

/**
 * Trending apps opened by Back on Start_Activity. Its own Back opens the exit dialog, whose
 * "close dialog" finishes this screen through tradingAppActivity.
 */
public class Roma_TradingAppActivity extends Roma_AdsApiActivity {
    public static Roma_TradingAppActivity tradingAppActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.roma_trading_app_activity);
        tradingAppActivity = this;

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Roma_SplashTrandingAdapter tradingAppAdapter = new Roma_SplashTrandingAdapter(this);
        recyclerView.setAdapter(tradingAppAdapter);
        // Needs a fetched configuration: appManageArrayList stays empty when the fetch fails, and
        // get(0) then throws.
        tradingAppAdapter.setData(Roma_AppUtils.appManageArrayList.get(0).getTrending_Apps());
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (tradingAppActivity == this) {
            tradingAppActivity = null;
        }
    }
}
