package app.ads;

import com.facebook.ads.InterstitialAd;
import com.sk.SDKX.AppcompactActivity;

/**
 * Opens the main screen when run; the static interstitialAd read below is never used.
 */
public final class AdDisplayRunnable implements Runnable {
    public final AppcompactActivity activity;

    public AdDisplayRunnable(AppcompactActivity appcompactActivity) {
        this.activity = appcompactActivity;
    }

    @Override
    public final void run() {
        InterstitialAd ignored = AppcompactActivity.interstitialAd;
        activity.openMainScreen();
    }
}
