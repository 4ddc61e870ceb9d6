/*
 * Keeps ad settings as strings in the "AdsSdkPro" preferences file, from which the ad classes read
 * ids and switches. getPref returns null for an absent key, and savePref commits synchronously and
 * reports success.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static String getPref(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("AdsSdkPro", Context.MODE_MULTI_PROCESS);
        return settings.getString(key, null);
    }

    public static boolean savePref(Context context, String key, String value) {
        final SharedPreferences.Editor editor = context.getSharedPreferences("AdsSdkPro", Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
