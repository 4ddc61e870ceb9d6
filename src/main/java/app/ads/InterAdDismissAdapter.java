/*
 * Full-screen callback for the interstitial that InterAdDismissCallback loads. It reads both
 * activities back from that loader, so a single loader instance serves the load stage and the show
 * stage.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Behaves like InterAdAdapter minus the onAdShowedFullScreenContent override, and is paired with
 * InterAdDismissCallback.
 */
public final class InterAdDismissAdapter extends FullScreenContentCallback {
    public final InterAdDismissCallback loader;

    public InterAdDismissAdapter(InterAdDismissCallback loadCallback) {
        this.loader = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal is the normal end of the ad, after which the app moves on to its main screen.
        loader.activity.openMainScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure moves to showFbInterstitial on the same host activity.
        loader.activity.showFbInterstitial(loader.hostActivity);
    }
}
