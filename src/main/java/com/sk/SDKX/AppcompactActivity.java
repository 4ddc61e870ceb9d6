/*
 * Runs the splash flow: it fetches remote settings in the background, picks among a Google
 * app-open ad, a Google interstitial, a Facebook interstitial or an in-app promo dialog, and ends
 * by starting one of two main screens. onCreate stores this activity in splashRef and starts
 * RemoteConfigTask, whose completion listener saves the settings to preferences and picks the
 * first ad step. Failures chain from one step to the next: Google load or show failures call
 * showFbInterstitial, whose error either retries loadSplashAd once, guarded by fbSplashFailed, or
 * falls back to showSplashScreen. The ad methods read their choices from preferences, so those
 * must be saved before any of them runs.
 */
package com.sk.SDKX;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchContinuation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_First;
import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_Second;
import inatbox.inatboxapk.inatboxtvapkindirinfo.AppOpenManager;
import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CustomAdsCache;
import app.ads.PrefsHelper;

public class AppcompactActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance; each call to preloadFbInterstitial or
     * showFbInterstitial replaces it with a new ad object.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Weak reference to the latest splash activity, set in onCreate and read by openMainScreen. It
     * does not keep the activity alive, so openMainScreen fails once the activity has been
     * collected.
     */
    public static WeakReference<Activity> splashRef;
    /**
     * Load callback for the app-open ad. It is assigned either in loadSplashAd or by
     * RemoteConfigListener just before AppOpenAd.load, which receives it.
     */
    public AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    /** Set by the Facebook splash's first failure, so that a second one ends the retries. */
    public boolean fbSplashFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Stored before the task starts so that openMainScreen, reached later from ad callbacks
        // that hold other references, can always start from this splash.
        splashRef = new WeakReference<>(this);
        // The task only starts the fetch; every later step runs from RemoteConfigListener once the
        // fetch completes.
        new RemoteConfigTask(this).execute();
    }

    /**
     * doInBackground sets up Remote Config and starts a fetch, then returns at once. There is no
     * onPostExecute, so the work goes on only through the completion listener.
     */
    public final class RemoteConfigTask extends AsyncTask<String, String, String> {
        /**
         * Activity that scopes the completion listener and whose preferences the listener writes.
         */
        public final Activity activity;
        // Enclosing activity, used by the completion listener
        public final AppcompactActivity outer = AppcompactActivity.this;

        public RemoteConfigTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        public String doInBackground(String... params) {

            // Gets the default Remote Config instance through the FirebaseApp component registry.
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // Fetched values count as fresh for 3600 seconds, one hour. The settings call is
            // asynchronous and the fetch below does not wait for it.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            // fetch the config and handle it once the fetch completes
            ConfigFetchHandler fetchHandler = mFirebaseRemoteConfig.fetchHandler;
            // Starts the fetch from the cached fetched config on the handler's executor, and maps
            // success to an empty Void task without activating anything; RemoteConfigListener does
            // the activation. The listener is registered with the activity, so the Tasks API drops
            // it when that activity stops.
            fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, new ConfigFetchContinuation(fetchHandler, 0L))
                    .onSuccessTask(Runnable::run, fetched -> Tasks.<Void>forResult(null))
                    .addOnCompleteListener(activity, new RemoteConfigListener(
                            RemoteConfigTask.this, mFirebaseRemoteConfig));

            // The result is never used.
            return "";
        }
    }

    /**
     * Display Qureka Splash Screen
     */
    public final void showSplashScreen() {

        // With splashQureka set to "off", no dialog is shown: the main screen starts and GameLink
        // opens in a browser right away, both from this one call.
        if (PrefsHelper.getPref(this, "splashQureka").equals("off")) {

            openMainScreen();
            Intent browserIntent = new CustomTabsIntent.Builder().build().intent;
            // The intent names the Chrome package; it is dropped below when Chrome is not there.
            browserIntent.setPackage("com.android.chrome");
            browserIntent.setData(Uri.parse(PrefsHelper.getPref(this, "GameLink")));

            if (browserIntent.resolveActivity(getPackageManager()) == null) {
                browserIntent.setPackage(null);
            }
            // The custom-tab intent is started as a plain activity intent with no extra options.
            ContextCompat.startActivity(this, browserIntent, null);

        } else {

            // AdsType "Custom" fills the dialog from a random cached custom ad; any other type
            // uses bundled images chosen by iconstype.
            if(PrefsHelper.getPref(this,"AdsType").equals("Custom")) {

                // Full-screen, untitled dialog with a transparent window background. It is not
                // cancelable, so the back key cannot close it; the continue button both dismisses
                // it and opens the main screen.
                final Dialog dialog = new Dialog(AppcompactActivity.this, android.R.style.Theme_Light);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.cust_appopen);

                ImageView mIconView = dialog.findViewById(R.id.ad_app_icon);
                ImageView banner_view = dialog.findViewById(R.id.iv_qureka_img);
                Button cta_view = dialog.findViewById(R.id.btn_play_now);
                TextView header_text = dialog.findViewById(R.id.tv_header_text);
                TextView desc = dialog.findViewById(R.id.tv_desc);
                dialog.findViewById(R.id.ll_continue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openMainScreen();
                    }
                });

                try {

                    // With no cached custom ads, no fields are filled, and the outer area opens
                    // GameLink.
                    if (CustomAdsCache.items.size() > 0) {
                        // Picks an index from 0 to size minus 1; for example, with 3 cached ads
                        // nextInt(3) gives 0, 1 or 2.
                        int randomAdPosition = new Random().nextInt(CustomAdsCache.items.size());

                        // The cached item is turned back into a JSON object through its string
                        // form. getString throws JSONException when a key such as imageUrl or
                        // title is missing, which leaves the fields after it unset.
                        JSONObject ad = new JSONObject(CustomAdsCache.items.get(randomAdPosition).toString());

                        // The same imageUrl goes into both the banner and the icon below, each
                        // with its own placeholder while loading.
                        Glide.get(this).getRequestManagerRetriever().get(this).load(ad.getString("imageUrl"))
                                .placeholder(R.drawable.ic_interplaceholder).centerCrop().into(banner_view);
                        Glide.get(this).getRequestManagerRetriever().get(this).load(ad.getString("imageUrl"))
                                .placeholder(R.drawable.icon_placeholder).centerCrop().into(mIconView);

                        cta_view.setText(ad.getString("buttonText"));
                        header_text.setText(ad.getString("title"));
                        desc.setText(ad.getString("description"));

                    } else {

                        dialog.findViewById(R.id.rl_qureka).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Built at click time, so it uses the GameLink value stored when
                                // the tap happens.
                                Intent browserIntent = new CustomTabsIntent.Builder().build().intent;
                                browserIntent.setPackage("com.android.chrome");
                                browserIntent.setData(Uri.parse(PrefsHelper.getPref(AppcompactActivity.this, "GameLink")));

                                if (browserIntent.resolveActivity(AppcompactActivity.this.getPackageManager()) == null) {
                                    browserIntent.setPackage(null);
                                }
                                ContextCompat.startActivity(AppcompactActivity.this, browserIntent, null);

                            }
                        });
                    }


                } catch (JSONException e) {
                    // The dialog is still shown below with whatever was bound before the error,
                    // and continue still opens the main screen.
                    e.printStackTrace();
                }

                // Shown whether or not the try block finished.
                dialog.show();

            } else {

                // Same dialog setup as the Custom branch, filled from bundled drawables instead of
                // cached ads.
                final Dialog dialog = new Dialog(AppcompactActivity.this, android.R.style.Theme_Light);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.cust_appopen);

                ImageView mIconView = dialog.findViewById(R.id.ad_app_icon);
                ImageView banner_view = dialog.findViewById(R.id.iv_qureka_img);

                try {

                    // iconstype picks one of two sets of six bundled image pairs; any other value
                    // leaves the images that the layout itself sets.
                    if (PrefsHelper.getPref(this,"iconstype").equals("qureka")) {

                        Random r = new Random();
                        // One index from 0 to 5 picks both the banner and the icon, so they stay
                        // paired; for example, myNum 2 gives native_banner_3 with
                        // native_appiocn_3.
                        int myNum = r.nextInt(6);

                        int[] images = { R.drawable.native_banner_1, R.drawable.native_banner_2, R.drawable.native_banner_3, R.drawable.native_banner_4, R.drawable.native_banner_5, R.drawable.native_banner_6 };
                        banner_view.setImageDrawable(getResources().getDrawable(images[myNum]));

                        int[] icons = { R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5, R.drawable.native_appiocn_6 };
                        mIconView.setImageDrawable(getResources().getDrawable(icons[myNum]));

                    } else if (PrefsHelper.getPref(this,"iconstype").equals("atme")) {

                        Random r = new Random();
                        int myNum = r.nextInt(6);

                        int[] images = { R.drawable.a_native_banner_1, R.drawable.a_native_banner_2, R.drawable.a_native_banner_3, R.drawable.a_native_banner_4, R.drawable.a_native_banner_5, R.drawable.a_native_banner_6 };
                        banner_view.setImageDrawable(getResources().getDrawable(images[myNum]));

                        int[] icons = { R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6 };
                        mIconView.setImageDrawable(getResources().getDrawable(icons[myNum]));
                    }


                } catch (Resources.NotFoundException e) {
                    // When a drawable cannot be found, fixed fallback images are set for both
                    // views so the dialog is not left half filled.
                    e.printStackTrace();
                    banner_view.setImageDrawable(getResources().getDrawable(R.drawable.qureka_inter1));
                    mIconView.setImageDrawable(getResources().getDrawable(R.drawable.a_native_appiocn_1));
                }

                dialog.findViewById(R.id.ll_continue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openMainScreen();
                    }
                });

                // In this branch, tapping the promo area opens GameLink without dismissing the
                // dialog, so continue is still needed to reach the main screen.
                dialog.findViewById(R.id.rl_qureka).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent browserIntent = new CustomTabsIntent.Builder().build().intent;
                        browserIntent.setPackage("com.android.chrome");
                        browserIntent.setData(Uri.parse(PrefsHelper.getPref(AppcompactActivity.this, "GameLink")));

                        if (browserIntent.resolveActivity(AppcompactActivity.this.getPackageManager()) == null) {
                            browserIntent.setPackage(null);
                        }
                        ContextCompat.startActivity(AppcompactActivity.this, browserIntent, null);

                    }
                });


                dialog.show();
            }

        }
    }

    /**
     * Starts from the activity in splashRef rather than from this, so ad callbacks holding other
     * activities still start from the splash. screen "1" picks the first main activity and any
     * other value the second.
     */
    public final void openMainScreen() {
        Context activity = splashRef.get();
        // Throws NullPointerException when the weak reference has been cleared, instead of
        // starting an activity from a null context.
        Objects.requireNonNull(activity);
        // Clears the exit-mode flag in AppOpenManager before leaving the splash.
        AppOpenManager.isExitMode = false;

        Intent mainScreenIntent = null;
        if (PrefsHelper.getPref(activity, "screen").equals("1")) {
            mainScreenIntent = new Intent(activity, InatBox_Activity_First.class);
        } else {
            mainScreenIntent = new Intent(activity, InatBox_Activity_Second.class);
        }

        // The splash activity is not finished by this method.
        activity.startActivity(mainScreenIntent);
    }

    /**
     * Preload Facebook Interstitial
     */
    public static void preloadFbInterstitial(final Activity activity) {
        // Loads a Facebook interstitial with the Fb_Inter id but never shows it. When a shown ad
        // is dismissed, the listener loads a new one, so an ad is kept loading; errors and the
        // other events are ignored.
        String ids = PrefsHelper.getPref(activity, "Fb_Inter");
        interstitialAd = new InterstitialAd(activity, ids);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads with the same activity that the original call received.
                preloadFbInterstitial(activity);

            }

            @Override
            public void onError(Ad ad, AdError adError) {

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
        }).build());
    }

    /**
     * Display Facebook Interstitial
     */
    public final void showFbInterstitial(final Context activity) {

        // Unlike preloadFbInterstitial, this loads a fresh ad and shows it as soon as it loads;
        // dismissal opens the main screen and a load error goes to the fallback below.
        String ids= PrefsHelper.getPref(activity, "Fb_Inter");
        interstitialAd = new InterstitialAd(activity, ids);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Only dismissal leads from here to the main screen; display, click and impression
                // events do nothing.
                openMainScreen();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // With GoogleAds "on", a first failure here retries the Google splash, which
                // falls back to this method on its own failure. A second failure shows the house
                // splash, so the two don't alternate while both keep failing.
                if(PrefsHelper.getPref(activity, "GoogleAds").equals("on") && !fbSplashFailed){
                    // Worked case with GoogleAds "on": Google fails, Facebook fails and sets this
                    // flag and retries Google, Google fails again, Facebook fails again, and the
                    // house splash is shown. The flag is never reset, so a later error in this
                    // activity goes straight to the splash.
                    fbSplashFailed = true;
                    loadSplashAd((Activity)activity);
                }
                else {
                    showSplashScreen();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad through the static field, which this method has just set.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());

    }

    /**
     * Splash_Ads "Appopen" loads an app-open ad with the Splash_Appopen id; any other value loads
     * a Google interstitial with Splash_Inter. A load failure in either branch goes to
     * showFbInterstitial with the same activity.
     */
    public final void loadSplashAd(final Activity mainactivity)
    {

        if (PrefsHelper.getPref(mainactivity, "Splash_Ads").equals("Appopen")) {
            try {
                appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        // The callback keeps mainactivity, so a failure to show retries Facebook
                        // on the same activity.
                        final FullScreenContentCallback fullScreenCallback = new AppOpenAdCallback(AppcompactActivity.this, mainactivity);
                        appOpenAd.show(mainactivity);
                        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        showFbInterstitial(mainactivity);
                    }
                };

                String appOpenId = PrefsHelper.getPref(mainactivity, "Splash_Appopen");
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(mainactivity, appOpenId, request, appOpenCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            String intersplashid = PrefsHelper.getPref(mainactivity, "Splash_Inter");
            AdRequest request = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(mainactivity, intersplashid, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    showFbInterstitial(mainactivity);
                }
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // The callback is set before show, so dismissal opens the main screen and a
                    // show failure goes to the Facebook interstitial.
                    interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(AppcompactActivity.this, mainactivity));
                    interstitialAd.show(mainactivity);
                }
            });
        }
    }

}
