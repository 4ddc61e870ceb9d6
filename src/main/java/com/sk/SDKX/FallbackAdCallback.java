package com.sk.SDKX;

import android.content.Context;

/**
 * f completes the shared pendingListener, not the listener field. g passes that field on to
 * showInterstitial.
 */
public final class FallbackAdCallback extends e.a_2 {

    public final InterstitialManager.AdCompleteListener listener;
    public final Context appContext;

    public FallbackAdCallback(Context context, InterstitialManager.AdCompleteListener listener) {
        this.appContext = context;
        this.listener = listener;
    }

    @Override
    public void f() {
        InterstitialManager.pendingListener.onComplete();
    }

    @Override
    public void g() {
        InterstitialManager.showInterstitial(appContext, listener);
    }
}
