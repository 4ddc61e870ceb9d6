// Stand-in for the custom-tab helper that puts the instant-apps and share-state extras.
package q1;

import android.content.Intent;

public final class a_2 {
    public static void a(Intent intent, String boolKey, boolean boolValue, String intKey, int intValue) {
        intent.putExtra(boolKey, boolValue);
        intent.putExtra(intKey, intValue);
    }
}
