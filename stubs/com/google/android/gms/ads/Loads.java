// Stand-in for the Google Mobile Ads SDK: the fill rule and main-looper delivery all formats share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Function;
import java.util.regex.Pattern;

public final class Loads {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private Loads() {
    }

    // A load fills only when the id has the AdMob form ca-app-pub-<digits>/<digits>.
    public static boolean fills(String adUnitId) {
        return adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
    }

    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId);
    }

    // Always posts, so results arrive after the calling method has returned.
    public static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    // Delivers a full-screen ad made for the id, or the no-fill error.
    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, Function<String, AdT> ad) {
        deliver(() -> {
            if (fills(adUnitId)) {
                callback.onAdLoaded(ad.apply(adUnitId));
            } else {
                callback.onAdFailedToLoad(noFill(adUnitId));
            }
        });
    }
}
