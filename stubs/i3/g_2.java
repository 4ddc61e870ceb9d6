// Stand-in for the Google Mobile Ads SDK: the banner view.
package i3;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class g_2 extends FrameLayout {
    private String adUnitId;
    private f_2 adSize;
    private c_2 listener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    // The listener is read when the result is delivered, so it may be set after this call.
    public void a(e_2 request) {
        final String id = adUnitId;
        Loads.deliver(() -> {
            c_2 current = listener;
            if (Loads.fills(id)) {
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Test banner: " + id);
                addView(label);
                if (current != null) {
                    current.e();
                }
            } else if (current != null) {
                current.c(Loads.noFill(id));
            }
        });
    }
}
