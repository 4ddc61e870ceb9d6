package inatbox.inatboxapk.inatboxtvapkindirinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.PrefsHelper;
import app.ads.dialog.AppOpenAdPresenter;

/**
 * Shows the app-open ad when the app comes back to the front, the first activity started after
 * all had stopped. Created once by App with the application as appContext.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    /** Starts true so no ad shows over the splash; openMainScreen clears it. */
    public static boolean isExitMode = true;

    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    public final Context appContext;
    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        this.appContext = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** Loads the index-th id of the "$"-separated Appopen_AdsId pref, trying the next on failure. */
    public void fetchAd(final int index) {
        final String[] ids = PrefsHelper.getPref(appContext, "Appopen_AdsId").split("\\$");
        AppOpenAd.load(appContext, ids[index], new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                if (index < ids.length - 1) {
                    fetchAd(index + 1);
                }
            }
        });
    }

    public void showAdIfAvailable() {
        if (!"yes".equals(PrefsHelper.getPref(appContext, "IsShowAds"))
                || !"Admob".equals(PrefsHelper.getPref(appContext, "AdsType"))
                || isShowingAd || isExitMode) {
            return;
        }
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdPresenter(this));
            appOpenAd.show(currentActivity);
        } else {
            fetchAd(0);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Coming back to the front shows the ad; any other start with none loaded fetches one.
        if (startedActivities++ == 0 || appOpenAd == null) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
