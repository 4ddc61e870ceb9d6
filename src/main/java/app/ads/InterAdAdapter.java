package app.ads;

import com.facebook.ads.InterstitialAd;
import com.sk.SDKX.AppcompactActivity;

/**
 * Reaches the activity and host only through the load callback's fields, so both must be set
 * before any override runs.
 */
public final class InterAdAdapter extends e.a_2 {
    public final InterAdLoadCallback loader;

    public InterAdAdapter(InterAdLoadCallback loadCallback) {
        this.loader = loadCallback;
    }

    @Override
    public final void f() {
        InterstitialAd ignored = AppcompactActivity.interstitialAd;
        loader.activity.openMainScreen();
    }

    @Override
    public final void g() {
        loader.activity.showFbInterstitial(loader.hostActivity);
    }

    @Override
    public final void h() {

    }
}
