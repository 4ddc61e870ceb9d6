/*
 * Robolectric tests that drive the app's splash screen through AppRunner, which builds a remote
 * config from key/value pairs, launches the launcher activity, advances the clock and reports the
 * front activity, the open dialog and any external intents. The ad stubs fill only ids of a fixed
 * form, so config values such as "bad" or "" force load failures and let each test walk one step
 * of the fallback chain: AdMob app-open or interstitial, then the Audience Network interstitial,
 * then the house splash with its Continue button. Tests check preferences saved from the config,
 * the static CustomAdsCache.items list and which screen ends up in front.
 */
package inatbox.inatboxapk.inatboxtvapkindirinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sk.SDKX.AppcompactActivity;

import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_First;
import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_Second;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.CustomAdsCache;
import app.ads.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * These ids match the fill patterns of the ad stubs, so loads with them succeed, and each
     * stub's dialog prints the id, which is how dialogText tells which network was shown.
     */
    static final String APP_OPEN = "ca-app-pub-1111111111111111/7000000001";
    static final String SPLASH_INTER = "ca-app-pub-1111111111111111/6000000001";
    static final String FB_INTER = "111111111111111_222222222222201";

    static String pref(String key) {
        return PrefsHelper.getPref(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * Reads every text in the open dialog's window; throws NullPointerException when no dialog is
     * showing, since AppRunner.dialog() then gives null.
     */
    static String dialogText() {
        return AppRunner.texts(AppRunner.dialog().getWindow().getDecorView());
    }

    @Test
    public void adsOffSavesConfigAndOpensFirstScreenAfterTwoSeconds() throws Exception {
        AppRunner app = new AppRunner().config("isAdsShow", "no", "gameLink", "https://game.test/1").launch();
        assertEquals("no", pref("IsShowAds"));
        assertEquals("https://game.test/1", pref("GameLink"));
        assertEquals("qureka", pref("iconstype"));
        assertEquals(2, CustomAdsCache.items.size());
        // The two waits fix the delay: at 1900 ms the splash is still in front and by 2000 ms the
        // first screen has replaced it.
        app.waitFor(1900);
        assertTrue(app.front() instanceof AppcompactActivity);
        app.waitFor(100);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void screenOtherThanOneOpensSecond() throws Exception {
        // Any screen value other than "1" opens the second activity instead of the first.
        AppRunner app = new AppRunner().config("isAdsShow", "no", "screen", "2").launch().waitFor(2000);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
    }

    @Test
    public void secondDocumentReplacesValuesAndMissingOneLeavesThem() throws Exception {
        AppRunner app = new AppRunner().config("isAdsShow", "no", "gameLink", "https://game.test/1").launch().waitFor(2000);
        // A second config on the same runner overwrites the saved link, and an empty customAds
        // array empties the cache.
        app.config("isAdsShow", "no", "gameLink", "https://game.test/2", "customAds", new JSONArray()).launch().waitFor(2000);
        assertEquals("https://game.test/2", pref("GameLink"));
        assertEquals(0, CustomAdsCache.items.size());
        // A URL to a missing file makes the config fetch fail, so the link saved from the previous
        // config must survive.
        System.setProperty("remoteconfig.url", "file:///nonexistent/remote-config.json");
        app.launch().waitFor(2000);
        assertEquals("https://game.test/2", pref("GameLink"));
        // Five screens: a splash and the first screen from each of the two earlier launches, plus
        // this launch's splash, which stays in front because the failed fetch never moves on.
        assertEquals(5, app.screens.size());
        assertTrue(app.front() instanceof AppcompactActivity);
    }

    @Test
    public void missingKeyStopsTheSavesButTheSplashGoesOn() throws Exception {
        // A null value drops the key; saving stops there, so "screen" is stored but iconstype and
        // the ad cache are not, yet navigation still reaches the first screen.
        AppRunner app = new AppRunner().config("isAdsShow", "no", "qurekaclickdirect", null).launch();
        assertEquals("1", pref("screen"));
        assertNull(pref("iconstype"));
        assertEquals(0, CustomAdsCache.items.size());
        app.waitFor(2000);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void admobAppOpenSplashOpensMainScreenOnceClosed() throws Exception {
        // With no overrides the config picks the AdMob app-open ad, and only closing it opens the
        // main screen.
        AppRunner app = new AppRunner().config().launch();
        assertTrue(dialogText().contains(APP_OPEN));
        assertTrue(app.front() instanceof AppcompactActivity);
        app.clickText("Close");
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void admobInterstitialSplashOpensMainScreenOnceClosed() throws Exception {
        AppRunner app = new AppRunner().config("splashAds", "Inter").launch();
        assertTrue(dialogText().contains(SPLASH_INTER));
        app.clickText("Close");
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void badAdmobSplashIdsFallBackToFacebookInterstitial() throws Exception {
        // "bad" fails the stub's id pattern, so the app-open load fails and the Audience Network
        // interstitial is shown instead; an empty interstitial id falls back the same way.
        AppRunner app = new AppRunner().config("amSappopen", "bad").launch();
        assertTrue(dialogText().contains(FB_INTER));
        app.clickText("Close");
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
        app = new AppRunner().config("splashAds", "Inter", "amSinter", "").launch();
        assertTrue(dialogText().contains(FB_INTER));
    }

    @Test
    public void facebookSplashOpensMainScreenOnceClosed() throws Exception {
        AppRunner app = new AppRunner().config("adType", "FacebookAds").launch();
        assertTrue(dialogText().contains(FB_INTER));
        app.clickText("Close");
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void facebookWithoutAppOpenTriesGoogleSplashOrShowsHouseSplash() throws Exception {
        // With Facebook chosen and splashAds "Inter", the Google interstitial is shown; turning
        // googleads off leaves only the house splash with Continue.
        new AppRunner().config("adType", "FacebookAds", "splashAds", "Inter").launch();
        assertTrue(dialogText().contains(SPLASH_INTER));
        AppRunner app = new AppRunner().config("adType", "FacebookAds", "splashAds", "Inter", "googleads", "off").launch();
        assertTrue(dialogText().contains("Continue"));
        app.click(R.id.ll_continue);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void failingFacebookSplashRetriesGoogleThenHouseSplash() throws Exception {
        // A failing Facebook interstitial retries Google, and with Google off ends in the house
        // splash.
        new AppRunner().config("adType", "FacebookAds", "fbInter", "bad", "splashAds", "Inter").launch();
        assertTrue(dialogText().contains(SPLASH_INTER));
        new AppRunner().config("adType", "FacebookAds", "fbInter", "bad", "googleads", "off").launch();
        assertTrue(dialogText().contains("Continue"));
    }

    @Test
    public void failingGoogleAndFacebookSplashEndInHouseSplash() throws Exception {
        AppRunner app = new AppRunner().config("amSappopen", "bad", "fbInter", "bad").launch();
        assertTrue(dialogText().contains("Continue"));
        app.click(R.id.ll_continue);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void houseSplashOffOpensMainScreenAndGameLink() throws Exception {
        // With the house splash off, no dialog appears: the main screen opens at once and the game
        // link goes out as a single Chrome custom-tab intent with a session, instant apps on and
        // share state 0.
        AppRunner app = new AppRunner().config("adType", "Custom", "splashAds", "Inter", "splashQureka", "off").launch();
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
        assertEquals(1, app.external.size());
        Intent browser = app.external.get(0);
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals("https://example.com/game", browser.getDataString());
        assertTrue(browser.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(browser.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertEquals(0, browser.getIntExtra("androidx.browser.customtabs.extra.SHARE_STATE", -1));
    }

    @Test
    public void customHouseSplashShowsCachedAdAndContinues() throws Exception {
        AppRunner app = new AppRunner().config("adType", "Custom", "splashAds", "Inter").launch();
        String shown = dialogText();
        // Either cached house ad may be picked, so both titles are accepted; the message shows the
        // dialog text on failure.
        assertTrue(shown, shown.contains("Quiz Time") || shown.contains("Word Game"));
        app.click(R.id.ll_continue);
        assertNull(AppRunner.dialog());
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void customHouseSplashWithNoOrBadCachedAdsOpensGameLinkAndContinues() throws Exception {
        // With no cached ads the house splash shows the promo; clicking it opens the game link
        // while the splash stays in front.
        AppRunner app = new AppRunner().config("adType", "Custom", "customAds", new JSONArray()).launch();
        app.click(R.id.rl_qureka);
        assertTrue(app.front() instanceof AppcompactActivity);
        assertEquals("https://example.com/game", app.external.get(0).getDataString());
        app.click(R.id.ll_continue);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
        // An ad with an image but no title still lets Continue reach the main screen.
        JSONArray noTitle = new JSONArray().put(new org.json.JSONObject().put("imageUrl", "file:///nonexistent/a.png"));
        app = new AppRunner().config("adType", "Custom", "customAds", noTitle).launch().click(R.id.ll_continue);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    @Test
    public void qurekaHouseSplashContinuesAndPromoOpensGameLink() throws Exception {
        AppRunner app = new AppRunner().config("adType", "FacebookAds", "splashAds", "Inter", "googleads", "off").launch();
        app.click(R.id.rl_qureka);
        assertEquals("https://example.com/game", app.external.get(0).getDataString());
        app.click(R.id.ll_continue);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }
}
