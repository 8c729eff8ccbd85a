/*
 * Stand-in for the maker's own helper library com.virani.socialshare, which no registry serves:
 * written from this app's callers, with only the members they call.
 */
package com.virani.socialshare;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Random;

public class ViraniConstant {
    private static final Random random = new Random();

    /** True when there is an active network and it is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** A random index from 0 to n - 1. */
    public static int getRandomNumber(int n) {
        return random.nextInt(n);
    }

    /** Opens the store page of the app with this id. */
    public static void rateApp(Context context, String appId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }
}
