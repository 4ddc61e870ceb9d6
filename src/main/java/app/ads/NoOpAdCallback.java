/*
 * Video lifecycle callback with an empty end handler, attached by populateAdmobAd to video ads.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class NoOpAdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }

}
