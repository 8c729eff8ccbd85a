/*
 * Shared static state for the ad flow: service URLs, preference keys, the fetched configuration
 * list and a rate counter, plus two readers of the stored ad sequence. getNextAds returns the
 * network code at the stored position and advances that position, wrapping to the start.
 * getNextLoadAds returns the same code without moving the position. Both split the comma-separated
 * AdsType preference and fall back to "f" when it is empty.
 */
package com.example.calculateemi.tradingapp;

import android.app.Activity;
import android.util.Log;

import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;

public class Roma_AppUtils {
    private static final String TAG = "AppUtils";

    public static String adsManageUrl = "https://ads-backend.example/Ads/Services/app_services.php?app_id=";
    /**
     * Each fetch replaces this list and then adds one parsed entry. rateDialog reads index 0.
     */
    public static ArrayList<Roma_AppManage> appManageArrayList = new ArrayList<>();
    /**
     * Prefix joined with the relative icon and image paths from the response.
     */
    public static String halfUrl = "https://ads-backend.example/Ads/";

    public static Activity adsCurrentActivity;
    public static int AdsPriority;
    public static String Priority = "Priority";
    public static String start_screen = "0";
    public static String extraparameter ="extraparameter";

    public static final String isRated = "isRated";
    /**
     * Counts rateDialog calls and is reset to 0 each time the dialog is shown.
     */
    public static int RatePriority;


    public static boolean Unity_TestMode = false;

    public static String get_screen = "getscreen";

    String CSV = "Google, Apple, Microsoft";

    public static final String AdsType= "AdsType";
    public static final String AdsPosition = "AdsPosition";
    public static final String AdsTotalPosition = "AdsTotalPosition";


    /**
     * Example with AdsType "g,f,f" and total 3: positions 0, 1 and 2 return g, f and f, leaving
     * position 3. The next call returns ss[0] and stores position 1, so the cycle continues g, f,
     * f.
     */
    public static String getNextAds(Activity activity) {

        ViraniPrefUtils pref = new ViraniPrefUtils(activity);

        String sequence = pref.getString(AdsType);

        if (sequence != null && !sequence.equals("")) {
            String[] ss = sequence.split(",");

            if (ss != null && ss.length > 0) {

                // The position is compared with the stored AdsTotalPosition rather than ss.length.
                // The fetch writes both from the same sequence.
                if (pref.getInt(AdsPosition, 0) < (pref.getInt(AdsTotalPosition, 0))) {
                    String string = ss[pref.getInt(AdsPosition, 0)];
                    pref.putInt(AdsPosition, pref.getInt(AdsPosition, 0) + 1);

                    Log.e(TAG, "getNextAds: " + string);

                    return string;
                } else {
                    String string = ss[0];
                    pref.putInt(AdsPosition, 1);


                    Log.e(TAG, "getNextAds: " + string);

                    return string;
                }
            }
        }

        return "f";
    }

    /**
     * Peeks at the entry getNextAds would return next, without writing the position.
     */
    public static String getNextLoadAds(Activity activity) {
        ViraniPrefUtils pref = new ViraniPrefUtils(activity);
        String sequence = pref.getString(AdsType);

        if (sequence != null && !sequence.equals("")) {
            String[] ss = sequence.split(",");

            if (ss != null && ss.length > 0) {

                if (pref.getInt(AdsPosition, 0) < (pref.getInt(AdsTotalPosition, 0))) {

                    String string = ss[pref.getInt(AdsPosition, 0)];

                    Log.e(TAG, "getNextAds Load: " + string);

                    return string;
                } else {
                    String string = ss[0];

                    Log.e(TAG, "getNextAds Load: " + string);

                    return string;
                }
            }
        }

        return "f";

    }
}
