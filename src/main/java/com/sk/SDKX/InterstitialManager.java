/*
 * Decides on each call whether to show a full-screen ad and which source serves it, using string
 * settings read through PrefsHelper. Control runs from showInterstitialWithLoader to
 * showInterstitial, which tries the Facebook ad and then AdMob, and on to showFallbackAd for a
 * custom or bundled promo dialog, each step handing over when its ad is missing or fails. All
 * state is static and shared: the two loaded ads, the frequency counter, the loader dialog, the
 * re-entry flag and pendingListener. The AdMob and Facebook paths complete pendingListener, while
 * showFallbackAd completes the callback it is given. showInterstitialWithLoader must run before
 * showInterstitial, because showInterstitial shows the loaderDialog that it creates.
 */
package com.sk.SDKX;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CustomAdsCache;
import app.ads.PrefsHelper;

public final class InterstitialManager {

    /**
     * Signals that the ad step is over, whether an ad was shown, skipped or failed, so the caller
     * can go on.
     */
    public interface AdCompleteListener {
        void onComplete();
    }

    /**
     * Latest AdMob interstitial, set by loadAdmobAd's load callback and set to null after a failed
     * load; it stays in place until a later load callback replaces it.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Counts the calls skipped since the last AdMob attempt, compared against Inter_Counter; with
     * "2" the calls go skip (0 to 1), skip (1 to 2), show and reset to 0.
     */
    public static Integer adCounter = 0;

    /**
     * Built by loadFacebookAd; showInterstitial reads it without a null check, so loadFacebookAd
     * has to have run first.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Listener of the flow started last; the ad callbacks complete this field, so a later start
     * changes which caller they notify.
     */
    public static AdCompleteListener pendingListener;
    /**
     * Re-entry guard: while it is true, showInterstitialWithLoader returns at once and does not
     * complete the new callback.
     */
    public static boolean loaderShowing = false;
    public static Dialog loaderDialog;

    /**
     * Inter_AdsId holds ad unit ids joined by "$", escaped because split takes a regex; index
     * picks the one to try, and an index past the end throws ArrayIndexOutOfBoundsException.
     */
    public static void loadAdmobAd(Context context, int index) {
        String[] adUnitIds = PrefsHelper.getPref(context, "Inter_AdsId").split("\\$");
        String adUnitId = adUnitIds[index];

        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        // Loading is asynchronous, so interstitialAd changes only when a callback runs, and a show
        // straight after this call still sees the previous ad.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, requestBuilder.build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialAd = null;
                        // Fall through to the next ad unit id, if there is one
                        if (index <= adUnitIds.length - 1 && adUnitIds.length > 1 && index != adUnitIds.length - 1) {
                            // The three checks reduce to index < length - 1: with ids "a$b$c",
                            // failures move from 0 to 1 to 2 and stop at 2, and a single id gets
                            // no retry.
                            loadAdmobAd(context, index + 1);
                        }
                    }
                }
        );
    }

    /**
     * Entry point: stores the callback, builds the loader, then picks AdMob, Facebook or the
     * fallback dialog by AdsType; any exception in the choice ends in showFallbackAd.
     */
    public static void showInterstitialWithLoader(Context context, AdCompleteListener callback) {
        if (loaderShowing) return;

        loaderShowing = true;
        // Stored before any branch, because the asynchronous ad callbacks complete pendingListener
        // rather than the callback argument.
        pendingListener = callback;

        // Built but not shown here; only showInterstitial shows it, so the AdMob path never puts
        // the loader on screen.
        loaderDialog = new Dialog(context);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loaderDialog.setCancelable(false);
        loaderDialog.setContentView(R.layout.dialog_loader);

        try {
            if (!PrefsHelper.getPref(context, "IsShowAds").equals("yes") || !PrefsHelper.getPref(context, "IsShowAds").equals("yes")) {
                // Ads switched off: the caller continues at once, and the loader dialog is never
                // shown.
                pendingListener.onComplete();
                return;
            }

            // A non-numeric Inter_Counter makes parseInt throw NumberFormatException, which the
            // generic catch below turns into showFallbackAd.
            if (PrefsHelper.getPref(context, "AdsType").equals("Admob")) {
                // An AdMob interstitial is shown once the counter reaches Inter_Counter
                if (adCounter == Integer.parseInt(PrefsHelper.getPref(context, "Inter_Counter"))) {
                    // Reset before the show, so the next round of skips starts from 0 whatever
                    // happens to this ad.
                    adCounter = 0;
                    if (interstitialAd != null) {
                        // Dismissal completes the pending listener, and a failure to show hands over to the
                        // Facebook path.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                pendingListener.onComplete();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Passes the callback argument on to showInterstitial, which shows
                                // the loader and tries Facebook.
                                showInterstitial(context, callback);
                            }
                        });
                        // The cast needs an Activity context; any other context throws
                        // ClassCastException, and the catch below shows the fallback dialog.
                        interstitialAd.show((Activity) context);
                    } else {
                        // No AdMob ad has loaded, so the Facebook path takes over.
                        showInterstitial(context, callback);
                    }

                    // Starts a new load from the first id; the ad just shown stays in
                    // interstitialAd until this load's callback replaces or clears it.
                    loadAdmobAd(context, 0);
                } else {
                    adCounter = adCounter + 1;
                    // Skipped call: the counter moves up by one and the caller continues without
                    // an ad.
                    pendingListener.onComplete();
                }
            } else if (PrefsHelper.getPref(context, "AdsType").equals("FacebookAds")) {
                // The Facebook path does not use adCounter at this step; every call goes on to
                // showInterstitial.
                showInterstitial(context, callback);
            } else {
                // Any other AdsType, including "Custom" or an unset value, goes to the fallback
                // dialog.
                showFallbackAd(context, callback);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            // A failure can happen before showInterstitial shows the loader, so dismissal is
            // checked first.
            if (loaderDialog.isShowing()) loaderDialog.dismiss();
            showFallbackAd(context, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (loaderDialog.isShowing()) loaderDialog.dismiss();
            showFallbackAd(context, callback);
        }
    }
    /**
     * Shows the loader and the Facebook ad if it is loaded; otherwise, with GoogleAds on, applies
     * the same counter rule to the AdMob ad, or else shows the fallback dialog.
     */
    public static void showInterstitial(Context context, AdCompleteListener callback) {
        // Needs loaderDialog to have been built by showInterstitialWithLoader; before that it is
        // null.
        loaderDialog.show();

        final InterstitialAd facebookInterstitialAd = fbInterstitial;

        // If fbInterstitial is null this throws NullPointerException, and when the call came from
        // showInterstitialWithLoader its catch dismisses the loader and shows the fallback.
        if (facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Starts loading a new Facebook ad for the next call before the caller
                    // continues.
                    loadFacebookAd((Activity) context);
                    pendingListener.onComplete();
                    if (loaderDialog.isShowing()) loaderDialog.dismiss();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loadFacebookAd((Activity) context);
                    if (loaderDialog.isShowing()) loaderDialog.dismiss();
                    // On a Facebook error, GoogleAds "on" restarts the whole flow, so AdsType and
                    // the counter decide again; otherwise the fallback dialog shows.
                    if (PrefsHelper.getPref(context, "GoogleAds").equals("on")) {
                        // Cleared first, so the re-entry guard does not drop this retry.
                        loaderShowing = false;
                        showInterstitialWithLoader(context, callback);
                    } else {
                        showFallbackAd(context, callback);
                    }
                }

                @Override public void onAdLoaded(Ad ad) {}
                @Override public void onAdClicked(Ad ad) {}
                @Override public void onLoggingImpression(Ad ad) {}
            });

            facebookInterstitialAd.show();

        } else {
            // Nothing to show from Facebook right now: a load starts for a later call and the
            // loader is taken down at once.
            loadFacebookAd((Activity) context);
            if (loaderDialog.isShowing()) loaderDialog.dismiss();

            if (PrefsHelper.getPref(context, "GoogleAds").equals("on")) {
                // Uses the same shared adCounter as showInterstitialWithLoader, so skips from both
                // paths add up toward Inter_Counter.
                if (adCounter == Integer.parseInt(PrefsHelper.getPref(context, "Inter_Counter"))) {
                    adCounter = 0;
                    if (interstitialAd != null) {
                        // FallbackAdCallback carries context and callback for the retry after a failure to show.
                        interstitialAd.setFullScreenContentCallback(new FallbackAdCallback(context, callback));
                        // The same Activity cast as the AdMob path; here nothing catches a
                        // ClassCastException unless the call came from showInterstitialWithLoader.
                        interstitialAd.show((Activity) context);
                    } else {
                        // Neither network has an ad ready, so the caller continues without one.
                        pendingListener.onComplete();
                    }

                    // Reloads from the first ad unit id whether or not an ad was shown.
                    loadAdmobAd(context, 0);
                } else {
                    adCounter = adCounter + 1;
                    // Skipped call: the counter goes up and pendingListener is completed with no
                    // ad.
                    pendingListener.onComplete();
                }
            } else {
                // GoogleAds is not "on", so the Facebook miss goes straight to the fallback
                // dialog.
                showFallbackAd(context, callback);
            }
        }
    }

    /**
     * Picks one of three outcomes: TrueAds "off" opens GameLink in a browser tab, AdsType "Custom"
     * shows a dialog filled from a random cached item, and anything else shows a dialog with a
     * random bundled image set. It completes the callback argument and does not touch
     * loaderDialog.
     */
    public static void showFallbackAd(Context context, AdCompleteListener callback) {

        if (PrefsHelper.getPref(context, "TrueAds").equals("off")) {
            // Completed before the tab opens, so the caller continues right away.
            callback.onComplete();
            // Open the game link in Chrome as a custom tab
            Intent intent = new CustomTabsIntent.Builder().build().intent;
            // Chrome is tried first; if no activity resolves for that package, clearing it lets
            // any app that handles the URL open it.
            intent.setPackage("com.android.chrome");
            // NEW_TASK lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            ContextCompat.startActivity(context, intent, null);
        } else if (PrefsHelper.getPref(context, "AdsType").equals("Custom")) {
            // Not cancelable, so the back key cannot close it; only the close button dismisses it
            // and completes the callback.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.cust_int);

            ImageView iconImage = dialog.findViewById(R.id.native_ad_icon);
            ImageView main_ad_container = dialog.findViewById(R.id.iv_qureka_img);
            TextView header_text = dialog.findViewById(R.id.tv_header_text);
            TextView tv_desc = dialog.findViewById(R.id.tv_desc);
            Button btn_play_now = dialog.findViewById(R.id.btn_play_now);
            dialog.findViewById(R.id.qurekaAdsClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onComplete();
                    dialog.dismiss();
                }
            });

            try {
                if (CustomAdsCache.items.size() > 0) {
                    Random rand = new Random();
                    // nextInt(size) gives an index from 0 to size - 1, so with 4 cached items one
                    // of indexes 0 to 3 is chosen.
                    int adsIndex = rand.nextInt(CustomAdsCache.items.size());

                    // Each item is re-parsed from its string form. A missing key throws
                    // JSONException, which is caught below, and the dialog still shows with
                    // whatever was set and a working close button.
                    JSONObject jsonObject = new JSONObject(CustomAdsCache.items.get(adsIndex).toString());
                    // The same imageUrl loads into both the large image and the icon, each with
                    // its own placeholder.
                    Glide.with(context).load(jsonObject.getString("imageUrl")).placeholder(R.drawable.ic_interplaceholder).centerCrop().into(main_ad_container);
                    Glide.with(context).load(jsonObject.getString("imageUrl")).placeholder(R.drawable.icon_placeholder).centerCrop().into(iconImage);
                    btn_play_now.setText(jsonObject.getString("buttonText"));
                    header_text.setText(jsonObject.getString("title"));
                    tv_desc.setText(jsonObject.getString("description"));
                } else {
                    // With an empty cache the layout click opens GameLink; close still completes.
                    dialog.findViewById(R.id.qurekaAdLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new CustomTabsIntent.Builder().build().intent;
                            intent.setPackage("com.android.chrome");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
                            if (intent.resolveActivity(context.getPackageManager()) == null) {
                                intent.setPackage(null);
                            }
                            ContextCompat.startActivity(context, intent, null);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Shown even after a JSONException, so the user can still close it.
            dialog.show();
        } else {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.cust_int);

            ImageView iconImage = dialog.findViewById(R.id.native_ad_icon);
            ImageView main_ad_container = dialog.findViewById(R.id.iv_qureka_img);
            ImageView qurekaAds = dialog.findViewById(R.id.qurekaAds);

            // iconstype picks a bundled drawable set; any other value leaves the images from the
            // layout.
            if (PrefsHelper.getPref(context, "iconstype").equals("qureka")) {
                int[] intArray = new int[]{R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3, R.drawable.qureka_inter4, R.drawable.qureka_inter5};
                int[] iconsArray = new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5};
                Random rand = new Random();

                // Gives an index from 0 to 4, used for both the image and the icon so they stay a
                // matching pair, for example 2 selects the third image and third icon.
                int randomNumber = rand.nextInt(5);

                try {
                    main_ad_container.setImageDrawable(context.getResources().getDrawable(intArray[randomNumber]));
                    qurekaAds.setImageDrawable(context.getResources().getDrawable(intArray[randomNumber]));
                    iconImage.setImageDrawable(context.getResources().getDrawable(iconsArray[randomNumber]));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    main_ad_container.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
                    qurekaAds.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
                    iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
                }
            } else if (PrefsHelper.getPref(context, "iconstype").equals("atme")) {
                int[] intArray = new int[]{R.drawable.a_qureka_inter1, R.drawable.a_qureka_inter2, R.drawable.a_qureka_inter3, R.drawable.a_qureka_inter4, R.drawable.a_qureka_inter5};
                int[] iconsArray = new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6};
                Random rand = new Random();

                // Same selection as the first set: one index from 0 to 4 for the image and the
                // icon.
                int randomNumber = rand.nextInt(5);

                try {
                    main_ad_container.setImageDrawable(context.getResources().getDrawable(intArray[randomNumber]));
                    qurekaAds.setImageDrawable(context.getResources().getDrawable(intArray[randomNumber]));
                    iconImage.setImageDrawable(context.getResources().getDrawable(iconsArray[randomNumber]));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    main_ad_container.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
                    qurekaAds.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
                    iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
                }
            }

            dialog.findViewById(R.id.qurekaAdsClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Completing here is what lets the caller continue after this dialog.
                    callback.onComplete();
                    dialog.dismiss();
                }
            });

            // A click on the ad body opens GameLink but neither completes the callback nor
            // dismisses the dialog.
            dialog.findViewById(R.id.qurekaAdLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new CustomTabsIntent.Builder().build().intent;
                    intent.setPackage("com.android.chrome");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(PrefsHelper.getPref(context, "GameLink")));
                    if (intent.resolveActivity(context.getPackageManager()) == null) {
                        intent.setPackage(null);
                    }
                    ContextCompat.startActivity(context, intent, null);
                }
            });

            dialog.show();
        }
    }

    /**
     * Replaces fbInterstitial with a new ad for the Fb_Inter placement and starts its load;
     * callers use this to keep a Facebook ad loading for the next show.
     */
    public static void loadFacebookAd(Activity activity) {
        String placementId = PrefsHelper.getPref(activity, "Fb_Inter");
        fbInterstitial = new InterstitialAd(activity, placementId);
        fbInterstitial.loadAd();

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {}
            // Dismissal starts the next load, so a fresh ad object takes the place of the one just
            // shown.
            @Override public void onInterstitialDismissed(Ad ad) {
                loadFacebookAd(activity);
            }
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        };

        fbInterstitial.buildLoadAdConfig().withAdListener(listener);
    }
}
