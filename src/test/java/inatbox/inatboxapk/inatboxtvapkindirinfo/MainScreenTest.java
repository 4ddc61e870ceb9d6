/*
 * Checks the main screens' slots and navigation, and the app-open ad that AppOpenManager shows
 * when the app comes back to the front. backgroundAndBack stops and restarts only the top
 * activity; the screens below it were already stopped by settle. As a result, AppOpenManager's
 * started-activity count drops to zero and its next onActivityStarted counts as a return to the
 * front.
 */
package inatbox.inatboxapk.inatboxtvapkindirinfo;

import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.dialog;
import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.onMain;
import static inatbox.inatboxapk.inatboxtvapkindirinfo.SplashTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.appopen.AppOpenAd;

import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_First;
import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_Second;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screens, and the app-open ad when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String APP_OPEN = "ca-app-pub-1111111111111111/4000000001";
    static final String APP_OPEN_2 = "ca-app-pub-1111111111111111/4000000002";

    /**
     * The single AppOpenManager that App creates in onCreate, reached through the test
     * application.
     */
    static AppOpenManager manager() {
        return ((App) RuntimeEnvironment.getApplication()).appOpenManager;
    }

    /**
     * Counters 0 put an ad on every click and every back, each closing before its action runs.
     * After two clicks the stack is launcher, First, Second, First; two backs then leave index 1
     * in front, with no dialog.
     */
    @Test
    public void mainScreensShowSlotsAndGoThroughGatedAndBackInterstitialsTwice() throws Exception {
        AppRunner app = onMain("counter", "0", "backCounter", "0");
        assertTrue(AppRunner.texts(app.front().findViewById(R.id.banner_container)).contains("Test banner"));
        assertTrue(AppRunner.texts(app.front().findViewById(R.id.native_container)).contains(SlotsTest.NATIVE));
        app.click(R.id.btn_next).clickText("Close");
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        app.click(R.id.btn_next).clickText("Close");
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
        app.back().clickText("Close");
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        app.back().clickText("Close");
        assertEquals(app.screens.get(1).get(), app.front());
        assertNull(dialog());
    }

    /**
     * No ad appears right after the splash, but coming back to the front shows APP_OPEN. Closing
     * it must clear isShowingAd and leave a newly loaded ad, not the shown one, in appOpenAd.
     */
    @Test
    public void appOpenAdShowsWhenAppComesBackAndReloadsOnceClosed() throws Exception {
        AppRunner app = onMain();
        assertNull(dialog());
        app.backgroundAndBack();
        assertTrue(dialogText().contains(APP_OPEN));
        AppOpenAd shown = manager().appOpenAd;
        app.clickText("Close");
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager().appOpenAd);
        assertNotSame(shown, manager().appOpenAd);
    }

    @Test
    public void appOpenAdFallsBackToNextIdAndNeedsAdmob() throws Exception {
        // The first app-open id fails, so the next one is shown.
        onMain("amAppopen", "bad$" + APP_OPEN_2).backgroundAndBack();
        assertTrue(dialogText().contains(APP_OPEN_2));
        // The dialog is dismissed so that the null check after the second run, in the same test,
        // is not fooled by this one. That run expects no app-open ad at all with adType
        // FacebookAds, since showAdIfAvailable needs the "Admob" ad type.
        dialog().dismiss();
        onMain("adType", "FacebookAds").backgroundAndBack();
        assertNull(dialog());
    }

    /**
     * Putting back the ad that was already shown makes the next show fail, and a house dialog is
     * expected instead. isShowingAd stays true while it is up; rl_qureka opens the game link as a
     * new task, and ll_continue closes it and clears the flag.
     */
    @Test
    public void appOpenAdThatCannotShowOpensHouseDialog() throws Exception {
        AppRunner app = onMain().backgroundAndBack();
        AppOpenAd shown = manager().appOpenAd;
        app.clickText("Close");
        manager().appOpenAd = shown;
        app.backgroundAndBack();
        assertTrue(AppOpenManager.isShowingAd);
        app.click(R.id.rl_qureka);
        Intent browser = app.external.get(0);
        assertEquals("https://example.com/game", browser.getDataString());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        app.click(R.id.ll_continue);
        assertNull(dialog());
        assertFalse(AppOpenManager.isShowingAd);
    }
}
