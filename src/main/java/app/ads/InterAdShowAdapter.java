/*
 * Full-screen callback that InterstitialManager.showInterstitial attaches to a Google
 * interstitial. Dismissal signals InterstitialManager's shared close callback, and a show failure
 * runs showInterstitial again with the saved context and callback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterAdShowAdapter extends FullScreenContentCallback {
    public final InterstitialManager.AdCloseCallback closeCallback;
    public final Context context;

    public InterAdShowAdapter(Context context, InterstitialManager.AdCloseCallback closeCallback) {
        this.context = context;
        this.closeCallback = closeCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal goes through InterstitialManager's static closeCallback, which
        // showAdWithLoader sets; the field here is used only for the retry below.
        InterstitialManager.closeCallback.onClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialManager.showInterstitial(context, closeCallback);
    }
}
