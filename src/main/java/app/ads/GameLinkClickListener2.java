/*
 * Click handler for the whole area of a custom ad that showCustomAd builds from a cached entry.
 * Any click opens the "GameLink" URL, whatever the chosen entry contains.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public final class GameLinkClickListener2 implements View.OnClickListener {

    public final Context context;

    public GameLinkClickListener2(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View unusedView) {
        // Opens "GameLink" in Chrome as a custom tab
        Intent customTabsIntent = new CustomTabsIntent.Builder().build().intent;
        customTabsIntent.setPackage("com.android.chrome");
        customTabsIntent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
        // When no Chrome activity resolves the intent, the package restriction is dropped and the
        // system resolves the link normally.
        if (customTabsIntent.resolveActivity(context.getPackageManager()) == null) {
            customTabsIntent.setPackage(null);
        }
        ContextCompat.startActivity(context, customTabsIntent, null);
    }

}
