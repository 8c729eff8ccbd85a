/*
 * Plain stand-in for Google Mobile Ads (an ad service, not rebuilt here; the version whose API
 * this app calls is not served): only the members the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
