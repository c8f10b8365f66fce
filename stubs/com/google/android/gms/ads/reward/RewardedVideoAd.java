// Stand-in for AdMob's RewardedVideoAd, written for this app. The app only declares a field of
// this type and never loads a rewarded video, so the type has no members.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
