/*
 * Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here; the
 * versions whose API this app calls are not served): only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
