// Stand-in for the Audience Network SDK: what native and native banner ads share.
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private final List<View> clickableViews = new ArrayList<>();
    private NativeAdListener listener;
    private boolean loaded;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    // The result is posted, and the listener is read only when it is delivered.
    public void loadAd(LoadConfig config) {
        Delivery.post(() -> {
            loaded = Delivery.fills(placementId);
            NativeAdListener l = listener;
            if (l == null) {
                return;
            }
            if (loaded) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void downloadMedia() {
        if (!loaded) {
            return;
        }
        Delivery.post(() -> {
            NativeAdListener l = listener;
            if (l != null) {
                l.onMediaDownloaded(this);
            }
        });
    }

    /**
     * Gives the placement id here; body, social context, call to action and sponsored label are
     * always null and hasCallToAction is false, unlike the SDK, which gives the ad's own text.
     */
    public String getAdvertiserName() {
        return loaded ? placementId : null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    // A click on any of these views reports onAdClicked.
    void registerClicks(List<View> views) {
        unregisterView();
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                NativeAdListener l = listener;
                if (l != null) {
                    l.onAdClicked(this);
                }
            });
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    // Sets the ad's listener at once; build() gives the config for loadAd.
    public final class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig();
        }
    }

    public static final class LoadConfig {
        private LoadConfig() {
        }
    }
}
