// Stand-in for the Google Mobile Ads SDK: the banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // The listener is read when the result is delivered, so it may be set after this call.
    public void loadAd(AdRequest request) {
        final String id = adUnitId;
        Loads.deliver(() -> {
            AdListener current = listener;
            if (Loads.fills(id)) {
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Test banner: " + id);
                addView(label);
                if (current != null) {
                    current.onAdLoaded();
                }
            } else if (current != null) {
                current.onAdFailedToLoad(Loads.noFill(id));
            }
        });
    }
}
