/*
 * On a click, resets the static AppOpenManager.isShowingAd flag to false and then dismisses the
 * dialog passed to its constructor.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.view.View;

import inatbox.inatboxapk.inatboxtvapkindirinfo.AppOpenManager;

public final class DismissAdDialogListenerE implements View.OnClickListener {
  public final Dialog dialog;
  
  public DismissAdDialogListenerE(Dialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    AppOpenManager.isShowingAd = false;
    this.dialog.dismiss();
  }
}
