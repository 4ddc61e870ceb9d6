/*
 * Full-screen callback for the app-open ad that InterAdLoadCallback shows. Dismissing the ad opens
 * the main screen, and a failure to show hands over to showFbInterstitial on the same host
 * activity. Both activities are read from the loader's fields.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterAdAdapter extends FullScreenContentCallback {
    public final InterAdLoadCallback loader;

    public InterAdAdapter(InterAdLoadCallback loadCallback) {
        this.loader = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        loader.activity.openMainScreen();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        loader.activity.showFbInterstitial(loader.hostActivity);
    }

    /**
     * Nothing happens when the ad appears; the next step waits for dismissal or a show failure.
     */
    @Override
    public final void onAdShowedFullScreenContent() {

    }
}
