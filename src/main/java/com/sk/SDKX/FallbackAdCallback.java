package com.sk.SDKX;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissal completes the shared pendingListener, not the listener field. A failure to show passes
 * that field on to showInterstitial.
 */
public final class FallbackAdCallback extends FullScreenContentCallback {

    public final InterstitialManager.AdCompleteListener listener;
    public final Context appContext;

    public FallbackAdCallback(Context context, InterstitialManager.AdCompleteListener listener) {
        this.appContext = context;
        this.listener = listener;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialManager.pendingListener.onComplete();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialManager.showInterstitial(appContext, listener);
    }
}
