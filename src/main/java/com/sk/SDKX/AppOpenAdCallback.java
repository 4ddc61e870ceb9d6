package com.sk.SDKX;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// This class handles the callbacks for app open ad.
public final class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppcompactActivity owner;
    public final Activity activity;

    public AppOpenAdCallback(AppcompactActivity owner, Activity activity) {

        this.owner = owner;
        this.activity = activity;
    }



    /**
     * Dismissal opens the main screen; a failure to show falls back to the Facebook interstitial;
     * showing does nothing.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        owner.openMainScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {

        owner.showFbInterstitial(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
