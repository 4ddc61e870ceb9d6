/*
 * Click handler for the whole area of the bundled-image ad in showCustomAd, paired with
 * GameLinkButtonClickListener on its play button. Both open the "GameLink" URL.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public final class GameLinkFullClickListener implements View.OnClickListener {

    public final Context context;

    public GameLinkFullClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View unusedView) {
        // Opens "GameLink" in Chrome as a custom tab
        Intent customTabsIntent = new CustomTabsIntent.Builder().build().intent;
        customTabsIntent.setPackage("com.android.chrome");
        customTabsIntent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
        // Chrome is only preferred: if it cannot resolve the intent, the unpinned intent goes to
        // whichever app handles the link.
        if (customTabsIntent.resolveActivity(context.getPackageManager()) == null) {
            customTabsIntent.setPackage(null);
        }
        ContextCompat.startActivity(context, customTabsIntent, null);
    }

}
