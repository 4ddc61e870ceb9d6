// Stand-in for the Google Mobile Ads SDK: its logger.
package p4;

import android.util.Log;

public final class d90 {
    private static final String TAG = "Ads";

    private d90() {
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
