// Stand-in for AdMob's InterstitialAd, written for this app. It never loads an ad: isLoaded()
// stays false, show() has nothing to show and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never loaded, so there is no ad to show. */
    public void show() {
    }
}
