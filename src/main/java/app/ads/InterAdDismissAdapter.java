package app.ads;

import com.facebook.ads.InterstitialAd;
import com.sk.SDKX.AppcompactActivity;

/**
 * Behaves like InterAdAdapter minus the h() override, and is paired with InterAdDismissCallback.
 */
public final class InterAdDismissAdapter extends e.a_2 {
    public final InterAdDismissCallback loader;

    public InterAdDismissAdapter(InterAdDismissCallback loadCallback) {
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
}
