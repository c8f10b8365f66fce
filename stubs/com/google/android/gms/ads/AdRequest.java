// Stand-in for AdMob's AdRequest, written for this app. No ad SDK is served to this build, so a
// request carries nothing and no ad is ever loaded with it.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
