package com.sk.SDKX;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// This class handles the callbacks for interstitial ad.
public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final AppcompactActivity owner;
    public final Activity activity;

    public InterstitialAdCallback(AppcompactActivity owner, Activity activity) {

        this.owner = owner;
        this.activity = activity;
    }



    /**
     * Dismissal opens the main screen; a failure to show falls back to the Facebook interstitial for
     * the same activity.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.openMainScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {

        owner.showFbInterstitial(activity);
    }
}
