/*
 * Load callback for a Google interstitial. On success it attaches an InterAdDismissAdapter and
 * shows the ad on the host activity. On failure it goes straight to showFbInterstitial. The
 * adapter reaches both activities through this object's fields.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sk.SDKX.AppcompactActivity;

public final class InterAdDismissCallback extends InterstitialAdLoadCallback {

    public final Activity hostActivity;
    public final AppcompactActivity activity;

    public InterAdDismissCallback(AppcompactActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    /**
     * There is no retry with another id here; a load failure moves to the Facebook path at once.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        activity.showFbInterstitial(hostActivity);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterAdDismissAdapter adapter = new InterAdDismissAdapter(this);
        // The adapter is set before the ad is shown, the same order InterstitialManager uses.
        ad.setFullScreenContentCallback(adapter);
        ad.show(hostActivity);
    }

}
