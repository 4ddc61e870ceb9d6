package app.ads;

import android.app.Activity;

import com.sk.SDKX.AppcompactActivity;

public final class InterAdDismissCallback extends s3.b_2 {

    public final Activity hostActivity;
    public final AppcompactActivity activity;

    public InterAdDismissCallback(AppcompactActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void b(i3.j_2 loadError) {
        activity.showFbInterstitial(hostActivity);
    }

    @Override
    public final void c(Object obj) {
        // obj must be an s3.a_2, or this cast throws.
        s3.a_2 ad = (s3.a_2) obj;
        InterAdDismissAdapter adapter = new InterAdDismissAdapter(this);
        // The adapter goes to b before d runs, the same order InterstitialManager uses.
        ad.b(adapter);
        ad.d(hostActivity);
    }

}
