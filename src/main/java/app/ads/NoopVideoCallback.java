/*
 * Video lifecycle callback whose only override, onVideoEnd, does nothing.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class NoopVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
