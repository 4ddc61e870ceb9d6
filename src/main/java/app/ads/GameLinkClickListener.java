package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * On click, opens the URL in pref "GameLink", pinned to the com.android.chrome package when it is
 * installed. The pref is read on each click, so later changes apply.
 */
public final class GameLinkClickListener implements View.OnClickListener {
    public final Context context;

    public GameLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new CustomTabsIntent.Builder().build().intent;
        // If this package is absent, the package is dropped below so any browser can open it.
        intent.setPackage("com.android.chrome");
        String pref = PrefsHelper.getPref(context, "GameLink");
        // Uri.parse doesn't validate, so the pref is passed on as is.
        intent.setData(Uri.parse(pref));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        ContextCompat.startActivity(context, intent, null);
    }
}
