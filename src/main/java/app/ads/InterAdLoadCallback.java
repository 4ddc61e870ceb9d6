/*
 * Load callback for an app-open ad, the counterpart of InterAdDismissCallback. A load failure goes
 * to showFbInterstitial, and a loaded ad is shown on the host activity with an InterAdAdapter that
 * reads this object's fields.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sk.SDKX.AppcompactActivity;

public final class InterAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final Activity hostActivity;
    public final AppcompactActivity activity;

    public InterAdLoadCallback(AppcompactActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        activity.showFbInterstitial(hostActivity);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        InterAdAdapter adapter = new InterAdAdapter(this);
        // Here show is called before the full-screen callback is set, the reverse of the order in
        // InterAdDismissCallback.
        ad.show(hostActivity);
        ad.setFullScreenContentCallback(adapter);
    }
}
