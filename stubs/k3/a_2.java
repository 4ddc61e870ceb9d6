// Stand-in for the Google Mobile Ads SDK: the app-open ad.
package k3;

import android.app.Activity;
import android.content.Context;

public class a_2 extends i3.FullScreenAd {
    private a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, final String adUnitId, i3.e_2 request, final a_3 callback) {
        i3.Loads.deliver(() -> {
            if (i3.Loads.fills(adUnitId)) {
                callback.c(new a_2(adUnitId));
            } else {
                callback.b(i3.Loads.noFill(adUnitId));
            }
        });
    }

    public void c(Activity activity) {
        show(activity);
    }

    public abstract static class a_3 {
        public void c(Object ad) {
        }

        public void b(i3.j_2 error) {
        }
    }
}
