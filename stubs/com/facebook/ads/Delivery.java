// Stand-in for the Audience Network SDK: the fill rule and main-looper delivery both ad kinds share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class Delivery {
    // A load fills only when the placement id has the form <digits>_<digits>.
    static boolean fills(String placementId) {
        return placementId != null && placementId.matches("\\d+_\\d+");
    }

    // Always posts, so results arrive after the calling method has returned.
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
