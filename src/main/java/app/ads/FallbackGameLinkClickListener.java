package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * On click, opens the URL in pref "GameLink" in com.android.chrome, or in any browser without it.
 * Used when the custom ads cache is empty. The pref is read on every click.
 */
public final class FallbackGameLinkClickListener implements View.OnClickListener {
    public final Context context;

    public FallbackGameLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // A new Intent has no extras, so this branch always runs.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            k.f_2.c("android.support.customtabs.extra.SESSION", null, intent);
        }
        q1.a_2.a(intent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true, "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        // If this package is absent, the package is dropped below so any browser can open it.
        intent.setPackage("com.android.chrome");
        Context context = this.context;
        String pref = PrefsHelper.getPref(context, "GameLink");
        // Uri.parse doesn't validate, so the pref is passed on unchanged.
        intent.setData(Uri.parse(pref));
        Object obj = d0.a_2.a;
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        d0.a_2.a_3.b(context, intent, null);
    }
}
