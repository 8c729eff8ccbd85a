/*
 * Plain stand-in for Google Mobile Ads (an ad service, not rebuilt here; the version whose API
 * this app calls is not served): only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Test devices only matter to the real service: nothing to keep here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
