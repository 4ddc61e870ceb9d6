// Stand-in for the Google Mobile Ads SDK: what interstitial and app-open ads share (callback, full-screen dialog).
package i3;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FullScreenAd {
    private final String adUnitId;
    private e.a_2 callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e.a_2 callback) {
        this.callback = callback;
    }

    // The callback is read when each event happens, so it may be set after show is called.
    protected void show(Activity activity) {
        if (activity == null || activity.isFinishing() || shown) {
            Loads.deliver(() -> {
                e.a_2 current = callback;
                if (current != null) {
                    current.g();
                }
            });
            return;
        }
        shown = true;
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
            e.a_2 current = callback;
            if (current != null) {
                current.f();
            }
        });
        layout.addView(label);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnShowListener(d -> {
            e.a_2 current = callback;
            if (current != null) {
                current.h();
            }
        });
        dialog.show();
    }
}
