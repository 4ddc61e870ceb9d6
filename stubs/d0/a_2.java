// Stand-in for ContextCompat: its lock field and the activity start helper.
package d0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class a_2 {
    public static final Object a = new Object();

    public static final class a_3 {
        public static void b(Context context, Intent intent, Bundle options) {
            if (options != null) {
                context.startActivity(intent, options);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
