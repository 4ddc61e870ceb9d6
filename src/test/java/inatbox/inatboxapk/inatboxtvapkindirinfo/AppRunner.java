package inatbox.inatboxapk.inatboxtvapkindirinfo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.sk.SDKX.AppcompactActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.ads.CustomAdsCache;
import app.ads.NativeAdHelper;
import app.ads.NativeAdLoader;

/**
 * Runs the app under Robolectric as its host: launches the splash, runs the main looper and the
 * background work, and starts the app's own activities that the code asks for.
 */
public final class AppRunner {
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Intents for other apps (the browser), in order. */
    public final List<Intent> external = new ArrayList<>();

    public AppRunner() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        installBrowser("com.android.chrome");
        CustomAdsCache.items.clear();
        NativeAdHelper.nativeAd = null;
        NativeAdLoader.nativeAd = null;
        AppcompactActivity.interstitialAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isExitMode = true;
        com.sk.SDKX.InterstitialManager.interstitialAd = null;
        com.sk.SDKX.InterstitialManager.fbInterstitial = null;
        com.sk.SDKX.InterstitialManager.adCounter = 0;
        com.sk.SDKX.InterstitialManager.loaderShowing = false;
        app.ads.InterstitialManager.loadedInterAd = null;
        app.ads.InterstitialManager.fbInterstitial = null;
        app.ads.InterstitialManager.backCounter = 0;
        app.ads.InterstitialManager.loading = false;
    }

    /** Installs an app whose activity opens http and https links. */
    public static void installBrowser(String packageName) throws Exception {
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
    }

    /** Points remoteconfig.url at the sample config with these key, value pairs changed (null drops a key). */
    public AppRunner config(Object... pairs) throws Exception {
        JSONObject doc = new JSONObject(new String(Files.readAllBytes(new File("stubs/remote-config.json").toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < pairs.length; i += 2) {
            doc.put((String) pairs[i], pairs[i + 1]);
        }
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), doc.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.url", file.toURI().toString());
        return this;
    }

    /** Starts the launcher activity and waits for the config fetch and what follows it. */
    public AppRunner launch() throws Exception {
        screens.add(Robolectric.buildActivity(AppcompactActivity.class).setup());
        ((ExecutorService) FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault().executor).submit(() -> { }).get();
        return settle();
    }

    /** Runs what is due on the main looper, waits for background image loads, starts requested activities. */
    public AppRunner settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    external.add(intent);
                } else {
                    ActivityController<? extends Activity> previous = screens.get(screens.size() - 1);
                    previous.pause();
                    screens.add(Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
                    previous.stop();
                }
            }
        }
        shadowOf(getMainLooper()).idle();
        return this;
    }

    /** Launches with this config and goes on to the main screen past the splash ad or house splash. */
    public static AppRunner onMain(Object... pairs) throws Exception {
        AppRunner app = new AppRunner().config(pairs).launch().waitFor(2000);
        Dialog splash = dialog();
        if (splash != null) {
            View close = find(splash.getWindow().getDecorView(), "Close");
            if (close != null) {
                close.performClick();
            } else {
                splash.findViewById(R.id.ll_continue).performClick();
            }
        }
        return app.settle();
    }

    /** Lets time pass on the main looper, as a person waits. */
    public AppRunner waitFor(long millis) throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    /** Sends the app to the background, then brings it back to the front. */
    public AppRunner backgroundAndBack() throws Exception {
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        top.pause().stop();
        top.restart().resume();
        return settle();
    }

    public Activity front() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Clicks the view with this id on the top dialog, or else on the front screen. */
    public AppRunner click(int id) throws Exception {
        Dialog dialog = dialog();
        View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : front().findViewById(id);
        view.performClick();
        return settle();
    }

    /** Clicks the visible view whose text is this, on the top dialog. */
    public AppRunner clickText(String text) throws Exception {
        find(dialog().getWindow().getDecorView(), text).performClick();
        return settle();
    }

    public AppRunner back() throws Exception {
        front().onBackPressed();
        return settle();
    }

    /** The texts of the shown views under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        walk(root, out, null);
        return out.toString();
    }

    private static View find(View root, String text) {
        return walk(root, new StringBuilder(), text);
    }

    private static View walk(View view, StringBuilder out, String wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence text = ((TextView) view).getText();
            if (text.toString().equals(wanted)) {
                return view;
            }
            out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = walk(((ViewGroup) view).getChildAt(i), out, wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the activity in front, any dialog over it, the texts of the shown views. */
    public String describe() {
        Activity activity = front();
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        out.append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("Dialog:\n").append(texts(dialog.getWindow().getDecorView()));
        }
        for (Intent intent : external) {
            out.append("Opened in ").append(intent.getPackage()).append(": ").append(intent.getData()).append('\n');
        }
        return out.toString();
    }
}
