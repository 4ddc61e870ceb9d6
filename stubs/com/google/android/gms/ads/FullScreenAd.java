// Stand-in for the Google Mobile Ads SDK: what interstitial and app-open ads share (callback, full-screen dialog).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // The callback is read when each event happens, so it may be set after show is called.
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || shown) {
            Loads.deliver(() -> {
                FullScreenContentCallback current = callback;
                if (current != null) {
                    current.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can't be shown"));
                }
            });
            return;
        }
        shown = true;
        // The ad is a non-cancelable full-screen Dialog over the given activity, closed only by
        // its Close button, where the real SDK opens its own ad activity and also reports
        // impressions and clicks.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText("Test ad: " + adUnitId);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> {
            view.setEnabled(false);
            dialog.dismiss();
            FullScreenContentCallback current = callback;
            if (current != null) {
                current.onAdDismissedFullScreenContent();
            }
        });
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnShowListener(d -> {
            FullScreenContentCallback current = callback;
            if (current != null) {
                current.onAdShowedFullScreenContent();
            }
        });
        dialog.show();
    }
}
