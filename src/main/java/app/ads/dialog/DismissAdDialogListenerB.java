package app.ads.dialog;

import android.app.Dialog;
import android.view.View;

import inatbox.inatboxapk.inatboxtvapkindirinfo.AppOpenManager;

/**
 * Click handler for the continue button of the promo dialog built in
 * AppOpenAdPresenterB.onAdFailedToShowFullScreenContent.
 */
public final class DismissAdDialogListenerB implements View.OnClickListener {
  public final Dialog dialog;
  
  public DismissAdDialogListenerB(Dialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    // This is the only way to close the non-cancelable dialog, so the flag set before show() is
    // cleared here.
    AppOpenManager.isShowingAd = false;
    this.dialog.dismiss();
  }
}
