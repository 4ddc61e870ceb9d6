/*
 * Handles the end of the Remote Config fetch. On success it activates the fetched values, copies
 * them into preferences, refills the custom-ad cache, preloads ads when they are on, and starts
 * the splash step through the enclosing AppcompactActivity. Activation works directly on the
 * activated-config cache, comparing contents first so an unchanged config is not written again.
 * The preference keys written here are the ones AppcompactActivity reads afterward. When the fetch
 * fails, this method does nothing.
 */
package com.sk.SDKX;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ClearFetchedConfigs;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdDisplayRunnable;
import app.ads.CustomAdsCache;
import app.ads.InterAdDismissCallback;
import app.ads.InterAdLoadCallback;
import app.ads.NativeAdHelper;
import app.ads.NativeAdLoader;
import app.ads.PrefsHelper;

public final class RemoteConfigListener implements OnCompleteListener<Void> {

    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Supplies both the activity used for preferences and the enclosing AppcompactActivity used
     * for the splash step.
     */
    public final AppcompactActivity.RemoteConfigTask fetchTask;

    public RemoteConfigListener(AppcompactActivity.RemoteConfigTask fetchTask,
                                FirebaseRemoteConfig remoteConfig) {

        this.fetchTask = fetchTask;
        this.remoteConfig = remoteConfig;
    }


    @Override
    public void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {

            // Activate the fetched values if they differ from the active ones
            FirebaseRemoteConfig config = this.remoteConfig;
            // getBlocking waits for the cache read on the listener's thread; with no fetched
            // container, activation is skipped.
            ConfigContainer fetchedConfig = config.fetchedConfigsCache.getBlocking();
            if (fetchedConfig != null) {
                ConfigContainer activatedConfig = config.activatedConfigsCache.getBlocking();
                // Activates when nothing is active yet or when the fetched content differs; an
                // identical config leaves the cache untouched.
                if (activatedConfig == null || !fetchedConfig.content.equals(activatedConfig.content)) {
                    ConfigCacheClient activatedCache = config.activatedConfigsCache;
                    synchronized (activatedCache) {
                        // The in-memory task is replaced under the cache's lock before the
                        // asynchronous write, so reads see the new values at once. The fetched
                        // cache is cleared only after the write succeeds.
                        activatedCache.cachedContainerTask = Tasks.forResult(fetchedConfig);
                    }
                    activatedCache.put(fetchedConfig, false).onSuccessTask(config.executor, new ClearFetchedConfigs(config));
                }
            }

            Activity activity = this.fetchTask.activity;

            // saving remote config values to preferences
            try {
                // Every value comes back in one JSON object. getString throws JSONException for a
                // missing key, which skips the rest of the saves, the custom-ad caching and the
                // preloads; the splash step below still runs on whatever was saved before the
                // error.
                JSONObject values = new JSONObject(this.remoteConfig.getValuesAsJson());
                PrefsHelper.savePref(activity, "IsShowAds", "" + values.getString("isAdsShow"));
                PrefsHelper.savePref(activity, "AdsType", "" + values.getString("adType"));
                PrefsHelper.savePref(activity, "Inter_AdsId", "" + values.getString("amInter"));
                PrefsHelper.savePref(activity, "Banner_AdsId", "" + values.getString("amBanner"));
                PrefsHelper.savePref(activity, "Native_AdsId", "" + values.getString("amNative"));
                PrefsHelper.savePref(activity, "Appopen_AdsId", "" + values.getString("amAppopen"));
                PrefsHelper.savePref(activity, "Reward_AdsId", "" + values.getString("amReward"));
                PrefsHelper.savePref(activity, "Fb_Inter", "" + values.getString("fbInter"));
                PrefsHelper.savePref(activity, "Fb_Banner", "" + values.getString("fbBanner"));
                PrefsHelper.savePref(activity, "Fb_Native", "" + values.getString("fbNative"));
                PrefsHelper.savePref(activity, "Fb_NativeBanner", "" + values.getString("fbNativeBanner"));
                PrefsHelper.savePref(activity, "Splash_Inter", "" + values.getString("amSinter"));
                PrefsHelper.savePref(activity, "Splash_Appopen", "" + values.getString("amSappopen"));
                PrefsHelper.savePref(activity, "Splash_Ads", "" + values.getString("splashAds"));
                PrefsHelper.savePref(activity, "Inter_Counter", "" + values.getString("counter"));
                PrefsHelper.savePref(activity, "IsBackAds", "" + values.getString("isBackAdsShow"));
                PrefsHelper.savePref(activity, "Back_Counter", "" + values.getString("backCounter"));
                PrefsHelper.savePref(activity, "GameLink", "" + values.getString("gameLink"));
                PrefsHelper.savePref(activity, "TrueAds", "" + values.getString("trueAds"));
                PrefsHelper.savePref(activity, "GoogleAds", "" + values.getString("googleads"));
                PrefsHelper.savePref(activity, "splashQureka", "" + values.getString("splashQureka"));
                PrefsHelper.savePref(activity, "isAppQurekaCheck", "" + values.getString("isQurekaCheck"));
                PrefsHelper.savePref(activity, "banneradstype", "" + values.getString("banneradstype"));
                PrefsHelper.savePref(activity, "nativelayout", "" + values.getString("nativelayout"));
                PrefsHelper.savePref(activity, "screen", "" + values.getString("screen"));
                PrefsHelper.savePref(activity, "privacyurl", "" + values.getString("privacyurl"));
                PrefsHelper.savePref(activity, "qurekaclickdirect", "" + values.getString("qurekaclickdirect"));
                PrefsHelper.savePref(activity, "iconstype", "" + values.getString("iconstype"));

                // cache the custom ads
                CustomAdsCache.items.clear();
                // The cache is cleared first so ads from an earlier run are not kept; an empty
                // customAds array leaves it empty, and the Custom dialog then shows no cached ad.
                JSONArray customAds = values.getJSONArray("customAds");
                for (int i = 0; i < customAds.length(); i++) {
                    CustomAdsCache.items.add(customAds.get(i));
                }

                // preload ads
                if (PrefsHelper.getPref(activity, "IsShowAds").equals("yes")) {
                    // Runs only when IsShowAds is "yes". Both InterstitialManager classes, the one
                    // in this package and the one in app.ads, are asked to load.
                    NativeAdHelper.loadNativeAd(activity, 0);
                    InterstitialManager.loadAdmobAd(activity, 0);
                    InterstitialManager.loadFacebookAd(activity);
                    app.ads.InterstitialManager.loadAdmobAtIndex(activity, 0);
                    app.ads.InterstitialManager.loadFacebookAd(activity);
                    NativeAdLoader.loadNativeAd(activity, 0);
                    AppcompactActivity.preloadFbInterstitial(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // show the splash ad, or go on to the next screen when ads are off
            AppcompactActivity outer = this.fetchTask.outer;
            // With ads on, each setting combination leads to one path. Appopen with Admob loads an
            // app-open ad; Appopen with FacebookAds shows the Facebook interstitial. Other ad
            // types with Appopen show the custom splash. Without Appopen, Admob loads an
            // interstitial. FacebookAds then either retries the Google splash or shows the custom
            // splash, depending on GoogleAds, and other ad types show the custom splash.
            if (PrefsHelper.getPref(activity, "IsShowAds").equals("yes")) {
                if (PrefsHelper.getPref(activity, "Splash_Ads").equals("Appopen")) {
                    if (PrefsHelper.getPref(activity, "AdsType").equals("Admob")) {
                        try {
                            // InterAdLoadCallback is kept in the activity's appOpenCallback field,
                            // which AppOpenAd.load then receives.
                            outer.appOpenCallback = new InterAdLoadCallback(outer, activity);
                            String appOpenId = PrefsHelper.getPref(activity, "Splash_Appopen");
                            AdRequest request = new AdRequest.Builder().build();
                            AppOpenAd.load(activity, appOpenId, request, outer.appOpenCallback);
                            // Each return ends the method, so the house-splash call at the end
                            // runs only for the cases that fall through.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    if (PrefsHelper.getPref(activity, "AdsType").equals("FacebookAds")) {
                        outer.showFbInterstitial(activity);
                        return;
                    }
                } else {
                    if (PrefsHelper.getPref(activity, "AdsType").equals("Admob")) {
                        String interSplashId = PrefsHelper.getPref(activity, "Splash_Inter");
                        AdRequest request = new AdRequest.Builder().build();
                        InterstitialAd.load(activity, interSplashId, request, new InterAdDismissCallback(outer, activity));
                        return;
                    }
                    if (!PrefsHelper.getPref(activity, "AdsType").equals("FacebookAds")) {
                        // Any ad type other than Admob or FacebookAds shows the house splash.
                        outer.showSplashScreen();
                        return;
                    }
                    if (PrefsHelper.getPref(activity, "GoogleAds").equals("on")) {
                        outer.loadSplashAd(activity);
                        return;
                    }
                }
                // Reached with Appopen and an ad type other than Admob or FacebookAds, or with
                // FacebookAds, no Appopen, and GoogleAds not "on".
                outer.showSplashScreen();
            } else {
                // With ads off, AdDisplayRunnable runs after 2000 ms. Task listeners without an
                // executor run on the main thread, so the new Handler posts there.
                new Handler().postDelayed(new AdDisplayRunnable(outer), 2000L);
            }
        }
    }
}
