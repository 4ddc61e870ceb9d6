package app.ads.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import inatbox.inatboxapk.inatboxtvapkindirinfo.AppOpenManager;

import app.ads.PrefsHelper;

/**
 * Click handler for a promo area. It reads the link through the manager's application context
 * directly.
 */
public final class OpenGameLinkListenerD implements View.OnClickListener {
  public final AppOpenManager manager;
  
  public OpenGameLinkListenerD(AppOpenManager manager) {
    this.manager = manager;
  }
  
  // Opens the stored "GameLink" URL in Chrome as a custom tab
  @Override
  public final void onClick(View view) {
    Intent intent = new CustomTabsIntent.Builder().build().intent;
    // The launch goes to the Chrome package, or to any browser when Chrome is not there.
    intent.setPackage("com.android.chrome");
    // Required because the activity is started from the application context, not from an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The link is read from the application context's stored "GameLink" preference.
    Context context = this.manager.appContext;
    intent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
    if (intent.resolveActivity(context.getPackageManager()) == null)
      intent.setPackage(null);
    ContextCompat.startActivity(context, intent, null);
  }
}
