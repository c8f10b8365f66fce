// Stand-in for AdMob's banner AdView, written for this app. It is a plain empty View that the
// layouts can hold; it never loads an ad and never calls its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is served here, so the request is dropped. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing ever loads, so the listener would never be called and is not kept. */
    public void setAdListener(AdListener adListener) {
    }
}
