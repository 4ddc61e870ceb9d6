package app.ads.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.ads.PrefsHelper;

/**
 * Click handler for the promo area (rl_qureka) of the dialog built in
 * AppOpenAdPresenterB.onAdFailedToShowFullScreenContent.
 */
public final class OpenGameLinkListenerB implements View.OnClickListener {
  public final AppOpenAdPresenterB presenter;
  
  public OpenGameLinkListenerB(AppOpenAdPresenterB presenter) {
    this.presenter = presenter;
  }
  
  // Opens the stored "GameLink" URL in Chrome as a custom tab
  @Override
  public final void onClick(View view) {
    Intent intent = new CustomTabsIntent.Builder().build().intent;
    // The launch goes to the Chrome package, or to any browser when Chrome is not there.
    intent.setPackage("com.android.chrome");
    // Required because the activity is started from the application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Context context = this.presenter.manager.appContext;
    intent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
    if (intent.resolveActivity(context.getPackageManager()) == null)
      intent.setPackage(null);
    ContextCompat.startActivity(context, intent, null);
  }
}
