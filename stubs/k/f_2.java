// Stand-in for the custom-tab helper that puts a session binder into an intent's extras.
package k;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public final class f_2 {
    public static void c(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }
}
