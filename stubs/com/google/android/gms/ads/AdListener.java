// Stand-in for the Google Mobile Ads SDK: the ad listener (failed, loaded, clicked).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
