package com.sk.SDKX;

import android.app.Activity;

// This class handles the callbacks for app open ad.
public final class AppOpenAdCallback extends e.a_2 {

    public final AppcompactActivity owner;
    public final Activity activity;

    public AppOpenAdCallback(AppcompactActivity owner, Activity activity) {

        this.owner = owner;
        this.activity = activity;
    }



    /**
     * f opens the main screen; g falls back to the Facebook interstitial; h does nothing.
     */
    @Override
    public final void f() {
        owner.openMainScreen();
    }

    @Override
    public final void g() {

        owner.showFbInterstitial(activity);
    }

    @Override
    public final void h() {
    }
}
