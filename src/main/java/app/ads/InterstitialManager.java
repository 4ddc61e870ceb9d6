/*
 * Static coordinator that picks and shows a full-screen ad when the user goes back, steered by
 * string preferences read through PrefsHelper. showAdWithLoader is the entry point: it stores the
 * caller's callback in closeCallback, builds loaderDialog, and then, by AdsType, shows a preloaded
 * Google interstitial, goes to showInterstitial for the Facebook ad, or falls back to the house-ad
 * dialog in showFallbackAd. loadAdmobAtIndex and loadFacebookAd refill loadedInterAd and
 * fbInterstitial. backCounter spaces ads out against the Back_Counter value. showInterstitial
 * needs loaderDialog and fbInterstitial set first.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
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

public final class InterstitialManager {
	/**
	 * Latest Google interstitial from loadAdmobAtIndex, or null after a failed load; each show
	 * path reloads from index 0 afterwards.
	 */
	public static com.google.android.gms.ads.interstitial.InterstitialAd loadedInterAd;
	/**
	 * Replaced each time loadFacebookAd runs; showInterstitial calls isAdLoaded on it, so it must
	 * have been created first.
	 */
	public static InterstitialAd fbInterstitial;
	/**
	 * Back presses since the last ad attempt. Example: with Back_Counter "2", calls at 0 and 1
	 * only increment and continue, and the third call, at 2, resets the counter to 0 and tries an
	 * ad.
	 */
	public static Integer backCounter = 0;
	/**
	 * Set by the latest showAdWithLoader call; the dismiss paths report through this shared
	 * callback rather than the one passed in.
	 */
	public static AdCloseCallback closeCallback;
	/**
	 * Built in showAdWithLoader and shown in showInterstitial; every dismiss is guarded by
	 * isShowing.
	 */
	public static Dialog loaderDialog;
	public static boolean loading = false;

	/** Loads an interstitial for the ad id at the given index, trying the next id on failure. */
	public static void loadAdmobAtIndex(final Context context, final int index) {
		// The ids are stored as one string split on '$', so "a$b" gives two ids tried in order; an
		// index past the end throws ArrayIndexOutOfBoundsException.
		final String[] adIds = PrefsHelper.getPref(context, "Inter_AdsId").split("\\$");
		String requestedAdId = adIds[index];
		AdRequest.Builder builder =  new AdRequest.Builder();
		AdRequest request = builder.build();
		com.google.android.gms.ads.interstitial.InterstitialAd.load(context, requestedAdId, request, new InterstitialAdLoadCallback() {

			@Override
			public final void onAdFailedToLoad(LoadAdError loadError) {
				// Cleared on every failure, so the show paths see null and take their no-ad
				// branch.
				loadedInterAd = null;
				// Moves to the next id unless this was the last one. With "a$b", a failure at 0
				// tries 1, and a failure at 1 stops. A single id is never retried.
				if (index <= adIds.length - 1) {
					if (adIds.length > 1) {
						if (index != adIds.length - 1) {
							loadAdmobAtIndex(context, index + 1);
						}
					}

				}
			}

			@Override
			public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
				loadedInterAd = ad;
			}

        });
	}

	/**
	 * Lets the caller continue after an ad ends, or in place of one.
	 */
	public interface AdCloseCallback {
    	void onClosed();
	}

	/**
	 * Ad shown when no network ad is used, with three branches. TrueAds "off" calls back at once
	 * and opens GameLink in a custom tab. AdsType "Custom" shows a card filled from a random
	 * CustomAdsCache item. Otherwise a card shows bundled drawables chosen by iconstype.
	 */
	public static void showFallbackAd(final Context context, final AdCloseCallback callback) {
		if (PrefsHelper.getPref(context, "TrueAds").equals("off")) {
			// The callback runs before the link opens, so the caller moves on while the browser
			// starts.
			callback.onClosed();
			Intent intent = new CustomTabsIntent.Builder().build().intent;
			// Pinned to Chrome when it is there; otherwise any browser takes the link.
			intent.setPackage("com.android.chrome");
			// Needed when starting an activity from a context that may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri data = Uri.parse(PrefsHelper.getPref(context, "GameLink"));
			intent.setData(data);
			if (intent.resolveActivity(context.getPackageManager()) == null) {
				intent.setPackage(null);
			}
			ContextCompat.startActivity(context, intent, null);
			return;
		}
		if (PrefsHelper.getPref(context, "AdsType").equals("Custom")) {
			// Not cancellable, so back and outside touches are ignored and the close button is the
			// way out.
			final Dialog dialog1 = new Dialog(context, android.R.style.Theme_Light);
			// It has to be requested before setContentView.
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog1.setCancelable(false);
			dialog1.setContentView(R.layout.cust_int);
			ImageView iv_icon_ad = dialog1.findViewById(R.id.native_ad_icon);
			ImageView iv_qureka_image = dialog1.findViewById(R.id.iv_qureka_img);
			TextView tv_header_text = dialog1.findViewById(R.id.tv_header_text);
			TextView tv_desc = dialog1.findViewById(R.id.tv_desc);
			Button btn_play_now = dialog1.findViewById(R.id.btn_play_now);
			dialog1.findViewById(R.id.qurekaAdsClose).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					callback.onClosed();
					dialog1.dismiss();
				}
			});
			try {
				if(CustomAdsCache.items.size()>0){
					Random r = new Random();
					// nextInt(size) gives 0 to size-1; for example, four items give an index from
					// 0 to 3. The item is reparsed as JSON from its toString.
					int index = r.nextInt(CustomAdsCache.items.size());
					JSONObject jsonObject = new JSONObject(CustomAdsCache.items.get(index).toString());
					// The same imageUrl fills both the large image and the icon, each with its own
					// placeholder.
					Glide.with(context).load(jsonObject.getString("imageUrl")).placeholder(R.drawable.ic_interplaceholder).centerCrop().into(iv_qureka_image);
					Glide.with(context).load(jsonObject.getString("imageUrl")).placeholder(R.drawable.icon_placeholder).centerCrop().into(iv_icon_ad);
					btn_play_now.setText(jsonObject.getString("buttonText"));
					tv_header_text.setText(jsonObject.getString("title"));
					tv_desc.setText(jsonObject.getString("description"));
				}
				else {
					// With no cached items the card keeps its layout defaults, and tapping it
					// opens GameLink; the close button still completes.
					dialog1.findViewById(R.id.qurekaAdLayout).setOnClickListener(new View.OnClickListener() {
                    	@Override
                		public final void onClick(View view) {
							Intent intent2 = new CustomTabsIntent.Builder().build().intent;
							intent2.setPackage("com.android.chrome");
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Uri data2 = Uri.parse(PrefsHelper.getPref(context, "GameLink"));
							intent2.setData(data2);
							if (intent2.resolveActivity(context.getPackageManager()) == null) {
								intent2.setPackage(null);
							}
							ContextCompat.startActivity(context, intent2, null);
						}
					});
				}
			} catch (JSONException e) {
				// A malformed item or missing key stops filling the card, but the dialog is still
				// shown, and its close button completes.
				e.printStackTrace();
			}
			dialog1.show();
			return;
		}
		// Default branch: the same dialog shell as the Custom card, but the images come from
		// bundled drawables.
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Light);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.cust_int);
		ImageView iv_icon_ad = dialog.findViewById(R.id.native_ad_icon);
		ImageView iv_qureka_image = dialog.findViewById(R.id.iv_qureka_img);
		ImageView iv_ad_foreground_img = dialog.findViewById(R.id.qurekaAds);
		// iconstype picks one of two five-image sets; any other value leaves the layout's own
		// images.
		if (PrefsHelper.getPref(context, "iconstype").equals("qureka")) {
			int[] panelImageIds = {R.drawable.qureka_inter1, R.drawable.qureka_inter2, R.drawable.qureka_inter3,
			R.drawable.qureka_inter4, R.drawable.qureka_inter5};
			int[] panelIconIds = {R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3,
			R.drawable.native_appiocn_4, R.drawable.native_appiocn_5};
			try {
				Random rand = new Random();
				// One index from 0 to 4 picks a matching image and icon; for example, 2 gives
				// qureka_inter3 with native_appiocn_3.
				int randomIndex = rand.nextInt(5);
				iv_qureka_image.setImageDrawable(context.getResources().getDrawable(panelImageIds[randomIndex]));
				iv_ad_foreground_img.setImageDrawable(context.getResources().getDrawable(panelImageIds[randomIndex]));
				iv_icon_ad.setImageDrawable(context.getResources().getDrawable(panelIconIds[randomIndex]));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
				// If a drawable is missing, the first image and icon of the qureka set are used
				// instead.
				iv_qureka_image.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
				iv_ad_foreground_img.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
				iv_icon_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
			}
		} else if (PrefsHelper.getPref(context, "iconstype").equals("atme")) {
			int[] custompanelImageIds = {R.drawable.a_qureka_inter1, R.drawable.a_qureka_inter2, R.drawable.a_qureka_inter3,
					R.drawable.a_qureka_inter4, R.drawable.a_qureka_inter5};
			// The icon array has six entries, but nextInt(5) below only reaches the first five.
			int[] custompanelIconIds = {R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3,
					R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6};
			try {
				Random rand = new Random();
				int randomIndex = rand.nextInt(5);
				iv_qureka_image.setImageDrawable(context.getResources().getDrawable(custompanelImageIds[randomIndex]));
				iv_ad_foreground_img.setImageDrawable(context.getResources().getDrawable(custompanelImageIds[randomIndex]));
				iv_icon_ad.setImageDrawable(context.getResources().getDrawable(custompanelIconIds[randomIndex]));
			} catch (Resources.NotFoundException e2) {
				e2.printStackTrace();
				// The atme branch also falls back to the qureka set's first drawables.
				iv_qureka_image.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
				iv_ad_foreground_img.setImageDrawable(context.getResources().getDrawable(R.drawable.qureka_inter1));
				iv_icon_ad.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
			}
		}
		// Closing calls back before dismissing; tapping the card only opens GameLink and leaves
		// the dialog up.
		dialog.findViewById(R.id.qurekaAdsClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				callback.onClosed();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.qurekaAdLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Intent intent2 = new CustomTabsIntent.Builder().build().intent;
		        intent2.setPackage("com.android.chrome");
		        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        Uri data2 = Uri.parse(PrefsHelper.getPref(context, "GameLink"));
		        intent2.setData(data2);
		        if (intent2.resolveActivity(context.getPackageManager()) == null) {
		            intent2.setPackage(null);
		        }
		        ContextCompat.startActivity(context, intent2, null);
			}
		});
		dialog.show();
	}

	/**
	 * Tries the Facebook interstitial first, then a Google one, then the fallback. The context is
	 * cast to Activity for reloads and Google show, so a non-Activity context throws
	 * ClassCastException.
	 */
	public static void showInterstitial(final Context context, final AdCloseCallback callback) {
		// The loader stays up while the Facebook ad runs and is dismissed when the ad is dismissed
		// or fails.
		loaderDialog.show();
		InterstitialAd interstitialAd = fbInterstitial;
		if (interstitialAd.isAdLoaded()) {
			fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

				@Override
				public void onInterstitialDisplayed(Ad ad) {
				}

				@Override
				public final void onInterstitialDismissed(Ad ad) {
					// Replaces fbInterstitial with a new, loading instance before the caller
					// continues.
					loadFacebookAd((Activity) context);
					// Continuation goes through the static closeCallback, not the callback
					// parameter.
					closeCallback.onClosed();
					if (loaderDialog.isShowing()) {
						loaderDialog.dismiss();
					}
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					loadFacebookAd((Activity) context);
					if (loaderDialog.isShowing()) {
						loaderDialog.dismiss();
					}
					// On a Facebook error, GoogleAds "on" reruns showAdWithLoader to try Google;
					// otherwise the fallback card is shown.
					if (PrefsHelper.getPref(context, "GoogleAds").equals("on")) {
						// Cleared first, so the retry is not taken for a second call and dropped.
						loading = false;
						showAdWithLoader(context, callback);
					} else {
						showFallbackAd(context, callback);
					}
				}

				@Override
				public void onAdLoaded(Ad ad) {
				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onLoggingImpression(Ad ad) {
				}
			});
			fbInterstitial.show();
			return;
		}
		// No Facebook ad is ready, so loading of one starts and the loader is hidden before Google
		// is tried.
		loadFacebookAd((Activity) context);
		if (loaderDialog.isShowing()) {
			loaderDialog.dismiss();
		}
		if (PrefsHelper.getPref(context, "GoogleAds").equals("on")) {
			// An ad is shown only once the counter reaches the configured "Back_Counter" value.
			if (backCounter.intValue() == Integer.parseInt(PrefsHelper.getPref(context, "Back_Counter"))) {
				// The counter is reset on the showing call, so the next ad needs another full
				// count.
				backCounter = 0;
				if (loadedInterAd != null) {
					// InterAdShowAdapter retries showInterstitial if Google fails to show, and
					// reports dismissal through closeCallback.
					loadedInterAd.setFullScreenContentCallback(new InterAdShowAdapter(context, callback));
					loadedInterAd.show((Activity) context);
				} else {
					// Neither network has an ad ready, so the caller continues without one.
					closeCallback.onClosed();
				}
				// Reloads from the first id after each attempt at the threshold, whether or not an
				// ad was available.
				loadAdmobAtIndex(context, 0);
			} else {
				// Below the threshold the counter grows and the caller continues at once.
				backCounter = backCounter.intValue() + 1;
				closeCallback.onClosed();
			}
		} else {
			showFallbackAd(context, callback);
			return;
		}
	}

	/**
	 * Builds a new Facebook interstitial from the Fb_Inter placement id, stores it in
	 * fbInterstitial and starts its load. The listener here starts another load after each
	 * dismissal.
	 */
	public static void loadFacebookAd(final Activity activity) {
		InterstitialAd interstitialAd = new InterstitialAd(activity, PrefsHelper.getPref(activity, "Fb_Inter"));
		fbInterstitial = interstitialAd;
		interstitialAd.loadAd();
        fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {}

            @Override
            public final void onError(Ad ad, AdError adError) {}

            @Override
            public final void onAdClicked(Ad ad) {}

            @Override
            public final void onLoggingImpression(Ad ad) {}

            @Override
            public final void onInterstitialDisplayed(Ad ad) {}

            @Override
            public final void onInterstitialDismissed(Ad ad) {
                InterstitialManager.loadFacebookAd(activity);
            }
        });
	}

	/**
	 * Entry point before leaving a screen. The caller continues either at once or when the chosen
	 * ad or fallback card ends.
	 */
	public static void showAdWithLoader(final Context context, AdCloseCallback callback) {
		// A no-op while loading is true; the caller's close callback sets it back to false.
		if (!loading) {
			loading = true;
			closeCallback = callback;
			// A new loader dialog is made on each call that gets past the guard, bound to this
			// context; the rest of the class reuses it.
			loaderDialog = new Dialog(context);
			loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			loaderDialog.setCancelable(false);
			loaderDialog.setContentView(R.layout.dialog_loader);
			try {
				// IsBackAds and IsShowAds must both be "yes"; otherwise the caller continues with
				// no ad.
				if (PrefsHelper.getPref(context, "IsBackAds").equals("yes") && PrefsHelper.getPref(context, "IsShowAds").equals("yes")) {
					if (PrefsHelper.getPref(context, "AdsType").equals("Admob")) {
						// The Admob path counts back presses the same way as the Google branch of
						// showInterstitial.
						if (backCounter.intValue() == Integer.parseInt(PrefsHelper.getPref(context, "Back_Counter"))) {
							backCounter = 0;
							if (loadedInterAd != null) {
								loadedInterAd.setFullScreenContentCallback(new FullScreenContentCallback() {
									@Override
									public final void onAdDismissedFullScreenContent() {
										InterstitialManager.closeCallback.onClosed();
									}

									@Override
									public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
										InterstitialManager.showInterstitial(context, callback);
									}

								});
								loadedInterAd.show((Activity) context);
							} else {
								// With no Google ad loaded, the Facebook path is tried next
								// through showInterstitial, which also shows the loader.
								showInterstitial(context, callback);
							}
							loadAdmobAtIndex(context, 0);
						} else {
							backCounter = backCounter.intValue() + 1;
							// Returns with the loader dialog built but never shown.
							callback.onClosed();
							return;
						}
					} else if (PrefsHelper.getPref(context, "AdsType").equals("FacebookAds")) {
						showInterstitial(context, callback);
					} else {
						showFallbackAd(context, callback);
					}
				} else {
					callback.onClosed();
					return;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				if (loaderDialog.isShowing()) {
					loaderDialog.dismiss();
				}
				showFallbackAd(context, callback);
			} catch (Exception e2) {
				e2.printStackTrace();
				if (loaderDialog.isShowing()) {
					loaderDialog.dismiss();
				}
				showFallbackAd(context, callback);
			}
		}
	}
}
