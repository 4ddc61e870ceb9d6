package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * On click, opens the URL in pref "GameLink", pinned to com.android.chrome when it is installed.
 * It is attached to the whole custom layout, and the pref is read per click.
 */
public final class FullClickGameLinkListener implements View.OnClickListener {
    public final Context context;

    public FullClickGameLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new CustomTabsIntent.Builder().build().intent;
        // If this package is absent, the package is dropped below so any browser can open it.
        intent.setPackage("com.android.chrome");
        String pref = PrefsHelper.getPref(context, "GameLink");
        // Uri.parse doesn't validate, so the pref is passed on unchanged.
        intent.setData(Uri.parse(pref));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        ContextCompat.startActivity(context, intent, null);
    }
}
