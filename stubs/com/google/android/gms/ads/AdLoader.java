// Stand-in for the Google Mobile Ads SDK: the native ad loader and its builder.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    /**
     * The request is ignored, as is the builder's context; a fill hands the listener a NativeAd
     * built from the id alone.
     */
    public void loadAd(AdRequest request) {
        Loads.deliver(() -> {
            if (Loads.fills(adUnitId)) {
                if (loadedListener != null) {
                    loadedListener.onNativeAdLoaded(new NativeAd(adUnitId));
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(Loads.noFill(adUnitId));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
