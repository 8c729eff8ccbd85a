/*
 * Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here; the
 * versions whose API this app calls are not served): only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The stand-in needs no set-up: its ads load at once. */
    public static void initialize(Context context) {
    }
}
