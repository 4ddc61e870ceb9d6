/*
 * Handles the callbacks of a full-screen app-open ad held by the given AppOpenManager, keeping the
 * static AppOpenManager.isShowingAd flag in step with what is on screen. Dismissal drops the held
 * ad, clears the flag and requests another. A failed show puts up a non-cancelable dialog in the
 * ad's place with a random image pair. Its continue button clears the flag and closes the dialog,
 * and its promo area opens a stored link.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import inatbox.inatboxapk.inatboxtvapkindirinfo.AppOpenManager;
import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import java.util.Random;

public final class AppOpenAdPresenter extends FullScreenContentCallback {
  public final AppOpenManager manager;
  
  public AppOpenAdPresenter(AppOpenManager manager) {
    this.manager = manager;
  }
  
  @Override
  public final void onAdDismissedFullScreenContent() {
    this.manager.appOpenAd = null;
    AppOpenManager.isShowingAd = false;
    this.manager.fetchAd(0);
  }
  
  // Shows a custom dialog with a randomly chosen promo image and app icon
  @Override
  public final void onAdFailedToShowFullScreenContent(AdError adError) {
    // A dialog needs an activity window, so it is built on the manager's current activity rather
    // than the application context.
    final Dialog dialog = new Dialog(this.manager.currentActivity, android.R.style.Theme_Light);
    // It must be requested before setContentView().
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.cust_appopen);
    ImageView appIconView = dialog.findViewById(R.id.ad_app_icon);
    ImageView qurekaImageView = dialog.findViewById(R.id.iv_qureka_img);
    // Both arrays share one random index, so the image and the icon always come as a matched pair.
    // Each array must hold five entries to match nextInt(5), which gives 0 to 4.
    int[] qurekaImages = new int[5];
    qurekaImages[0] = R.drawable.qureka_inter1;
    qurekaImages[1] = R.drawable.qureka_inter2;
    qurekaImages[2] = R.drawable.qureka_inter3;
    qurekaImages[3] = R.drawable.qureka_inter4;
    qurekaImages[4] = R.drawable.qureka_inter5;
    int[] appIcons = new int[5];
    appIcons[0] = R.drawable.native_appiocn_1;
    appIcons[1] = R.drawable.native_appiocn_2;
    appIcons[2] = R.drawable.native_appiocn_3;
    appIcons[3] = R.drawable.native_appiocn_4;
    appIcons[4] = R.drawable.native_appiocn_5;
    int i = (new Random()).nextInt(5);
    try {
      Resources resources = this.manager.appContext.getResources();
      qurekaImageView.setImageDrawable(resources.getDrawable(qurekaImages[i]));
      appIconView.setImageDrawable(resources.getDrawable(appIcons[i]));
    } catch (Resources.NotFoundException notFoundException) {
      notFoundException.printStackTrace();
      Resources resources = this.manager.appContext.getResources();
      qurekaImageView.setImageDrawable(resources.getDrawable(R.drawable.qureka_inter1));
      appIconView.setImageDrawable(resources.getDrawable(R.drawable.native_appiocn_1));
    } 
    dialog.findViewById(R.id.ll_continue).setOnClickListener(new DismissAdDialogListenerA(dialog));
    dialog.findViewById(R.id.rl_qureka).setOnClickListener(new OpenGameLinkListenerA(this));
    // Set before show() so the flag reports an ad on screen while the dialog is up.
    AppOpenManager.isShowingAd = true;
    dialog.show();
  }
  
  @Override
  public final void onAdShowedFullScreenContent() {
    AppOpenManager.isShowingAd = true;
  }
}
