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
 * AppOpenAdPresenter.onAdFailedToShowFullScreenContent.
 */
public final class OpenGameLinkListenerA implements View.OnClickListener {
  public final AppOpenAdPresenter presenter;
  
  public OpenGameLinkListenerA(AppOpenAdPresenter presenter) {
    this.presenter = presenter;
  }
  
  // Opens the stored "GameLink" URL in Chrome as a custom tab
  @Override
  public final void onClick(View view) {
    Intent newIntent = new CustomTabsIntent.Builder().build().intent;
    // The launch goes to the Chrome package, or to any browser when Chrome is not there.
    newIntent.setPackage("com.android.chrome");
    // Required because the activity is started from the application context, not from an activity.
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Context context = this.presenter.manager.appContext;
    newIntent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
    if (newIntent.resolveActivity(context.getPackageManager()) == null)
      newIntent.setPackage(null);
    ContextCompat.startActivity(context, newIntent, null);
  }
}
