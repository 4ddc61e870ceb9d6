// Stand-in for the Audience Network SDK: an interstitial ad.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * show() here opens a dialog with the placement id and a Close button rather than the SDK's own ad
 * activity, and never reports onAdClicked or onLoggingImpression.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private long loadedAt;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    // The result is posted, and the listener is read only when it is delivered.
    public void loadAd() {
        Delivery.post(() -> {
            loaded = Delivery.fills(placementId);
            loadedAt = SystemClock.uptimeMillis();
            InterstitialAdListener l = listener;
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

    public void loadAd(LoadConfig config) {
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // A loaded ad stays loaded, but it can be shown only within an hour of its load.
    public void show() {
        if (!loaded || SystemClock.uptimeMillis() - loadedAt > 3_600_000L) {
            Delivery.post(() -> {
                InterstitialAdListener l = listener;
                if (l != null) {
                    l.onError(this, new AdError(1100, loaded ? "Ad expired" : "Ad not loaded"));
                }
            });
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView name = new TextView(context);
        name.setText(placementId);
        content.addView(name);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (!dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialDismissed(this);
            }
        });
        content.addView(close);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialDisplayed(this);
            }
        });
        dialog.show();
    }

    // Sets the ad's listener at once; build() is only needed for loadAd(config).
    public final class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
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
