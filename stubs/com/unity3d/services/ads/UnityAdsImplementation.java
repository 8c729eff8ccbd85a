/*
 * Plain stand-in for the Unity Ads SDK (an ad service, not rebuilt here; the version whose API
 * this app calls is not served): only the members the app calls.
 */
package com.unity3d.services.ads;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

public class UnityAdsImplementation {
    public static void show(Activity activity, String placementId) {
        UnityAds.show(activity, placementId);
    }
}
