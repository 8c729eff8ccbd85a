/*
 * Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here; the
 * versions whose API this app calls are not served): only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
