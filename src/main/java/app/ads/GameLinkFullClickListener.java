package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the "GameLink" pref URL in Chrome; showCustomAd sets it on the whole card in image mode.
 */
public final class GameLinkFullClickListener implements View.OnClickListener {

    public final Context context;

    public GameLinkFullClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View unusedView) {
        // Abre "GameLink" en Chrome como Custom Tab
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
        // A fresh Intent never has this extra, so the session extra is always added, as null.
        if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            k.f_2.c("android.support.customtabs.extra.SESSION", null, customTabsIntent);
        }
        q1.a_2.a(customTabsIntent, "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true,
                "androidx.browser.customtabs.extra.SHARE_STATE", 0);
        customTabsIntent.setPackage("com.android.chrome");
        // "GameLink" must be set, because Uri.parse throws NullPointerException on null.
        customTabsIntent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
        if (customTabsIntent.resolveActivity(context.getPackageManager()) == null) {
            customTabsIntent.setPackage(null);
        }
        d0.a_2.a_3.b(context, customTabsIntent, null);
    }

}
