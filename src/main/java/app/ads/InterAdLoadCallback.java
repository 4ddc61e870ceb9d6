package app.ads;

import android.app.Activity;

import com.sk.SDKX.AppcompactActivity;

public final class InterAdLoadCallback extends k3.a_2.a_3 {

    public final Activity hostActivity;
    public final AppcompactActivity activity;

    public InterAdLoadCallback(AppcompactActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void b(i3.j_2 loadError) {
        // A load error falls back to the activity's Facebook interstitial for the same host.
        activity.showFbInterstitial(hostActivity);
    }

    @Override
    public final void c(Object obj) {
        // obj must be a k3.a_2, or this cast throws ClassCastException.
        k3.a_2 ad = (k3.a_2) obj;
        InterAdAdapter adapter = new InterAdAdapter(this);
        ad.c(hostActivity);
        ad.b(adapter);
    }
}
