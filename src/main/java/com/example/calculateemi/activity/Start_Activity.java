/*
 * Home screen reached from the splash: it may show a popup ad picked from the downloaded
 * app-manage data, fills adsLayout with a Facebook native ad, and opens MainActivity when the
 * calculator image is tapped. The tap sets Glob.IdentifyActivity to "MainActivity" and calls
 * Ads_Management_Java.showFullscreen; once the ad flow ends, transActMethod broadcasts the
 * matching action and this screen's receiver starts MainActivity. The storage write permission is
 * requested on each resume until the user denies it. The back key opens the trending-apps screen
 * when that list has entries, otherwise it calls exitApp.
 */
package com.example.calculateemi.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.calculateemi.R;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.tradingapp.Roma_Popup_Ads;
import com.example.calculateemi.tradingapp.Roma_TradingAppActivity;
import com.example.calculateemi.utils.Glob;
import com.virani.socialshare.ViraniConstant;

import java.util.ArrayList;
import java.util.List;

public class Start_Activity extends BaseActivity {
    private static final String TAG = "Start_Activity";
    /**
     * Static handle set in onCreate, cleared in onDestroy and returned by getStart_activity, so
     * other classes can reach the current instance.
     */
    public static Start_Activity start_activity;
    ImageView imgcal;
    LinearLayout adsLayout;
    /**
     * Set once the user denies the storage permission here and never reset, so it lasts for this
     * instance.
     */
    private boolean permissionDenied;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.start_activity);
        start_activity = this;
        // Listens for the action transActMethod sends when Glob.IdentifyActivity is
        // "MainActivity"; it is registered before the tap that starts the ad flow can happen.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".MainActivity"));
        if (ViraniConstant.isConnected(Start_Activity.this)) {
            // Each null and size check guards the get call after it. Only the first entry of
            // appManageArrayList is used, and x, from ViraniConstant.getRandomNumber with the
            // popup list size, picks one entry for adsDialog.
            if (Roma_AppUtils.appManageArrayList != null) {
                if (Roma_AppUtils.appManageArrayList.size() > 0) {
                    if (Roma_AppUtils.appManageArrayList.get(0).getPopup_Ads() != null) {
                        if (Roma_AppUtils.appManageArrayList.get(0).getPopup_Ads().size() > 0) {
                            int x = ViraniConstant.getRandomNumber(Roma_AppUtils.appManageArrayList.get(0).getPopup_Ads().size());
                            Roma_Popup_Ads data_object_ad = Roma_AppUtils.appManageArrayList.get(0).getPopup_Ads().get(x);
                            adsDialog(data_object_ad);
                        }
                    }
                }
            }
        }

        imgcal = findViewById(R.id.imgcal);
        imgcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glob.IdentifyActivity = "MainActivity";
                Ads_Management_Java.showFullscreen(Start_Activity.this);
            }
        });


        adsLayout = findViewById(R.id.adsLayout);
        // In inflateAd, 150 becomes the media view height in pixels; the container is hidden if
        // the ad fails to load.
        Ads_Management_Java.loadFacebookNativeAds(this,adsLayout,150);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a missing storage permission is requested again whenever the
        // user returns, until the user denies it on this screen.
        permission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        if (start_activity == this) {
            start_activity = null;
        }
    }

    public static Start_Activity getStart_activity() {
        return start_activity;
    }

    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike the splash, this screen is not finished, so going back from MainActivity
            // returns here. Clearing the shared route makes a second broadcast pass without
            // opening MainActivity twice.
            if (Glob.IdentifyActivity.equals("MainActivity")) {
                startActivity(new Intent(Start_Activity.this, MainActivity.class));
                Glob.IdentifyActivity = "";
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Every missing or empty level of the app-manage data ends in exitApp; only a non-empty
        // Trending_Apps list on the first entry opens Roma_TradingAppActivity instead.
        if (Roma_AppUtils.appManageArrayList != null) {
            if (Roma_AppUtils.appManageArrayList.size() > 0) {
                if (Roma_AppUtils.appManageArrayList.get(0).getTrending_Apps() != null) {
                    if (Roma_AppUtils.appManageArrayList.get(0).getTrending_Apps().size() > 0) {
                        Intent intent = new Intent(Start_Activity.this, Roma_TradingAppActivity.class);
                        startActivity(intent);
                    } else {
                        exitApp();
                    }
                } else {
                    exitApp();
                }
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    /**
     * Requests only when something is missing and no denial has been recorded.
     */
    public void permission() {
        if (checkPermissions().size() != 0 && !permissionDenied) {
            requestPermissions();
        }
    }

    /**
     * Returns the missing permissions: a list holding WRITE_EXTERNAL_STORAGE when it is not
     * granted, and an empty list otherwise.
     */
    private List<String> checkPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        int permissionState = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missingPermissions;
    }

    private void requestPermissions() {
        // The permissions are checked again, so the request array is never empty; the result
        // handler does not inspect request code 0.
        List<String> missingPermissions = checkPermissions();
        if (missingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    missingPermissions.toArray(new String[missingPermissions.size()]),
                    0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first storage denial; the log line runs for each entry before it.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // A denial is kept, so the permission is not requested again on this screen.
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                permissionDenied = true;
                break;
            }
            Log.e(TAG, "onRequestPermissionsResult: ");
        }
    }
}
