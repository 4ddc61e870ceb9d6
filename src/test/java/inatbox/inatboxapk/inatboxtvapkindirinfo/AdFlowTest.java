/*
 * Drives the two main screens through AppRunner and checks the button's gated interstitial and the
 * back press's interstitial under different config values passed to onMain. Each test starts a
 * fresh run: onMain resets the static ad state, writes a config with the given key, value pairs,
 * gets past the splash and returns on the first main screen. From then on, screens holds the
 * launcher activity at index 0 and the first main screen at index 1, with each later screen
 * appended. Assertions read the top shown dialog through dialog() and the activity in front
 * through front().
 */
package inatbox.inatboxapk.inatboxtvapkindirinfo;

import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.dialog;
import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.onMain;
import static inatbox.inatboxapk.inatboxtvapkindirinfo.SplashTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_First;
import inatbox.inatboxapk.inatboxtvapkindirinfo.Activity.InatBox_Activity_Second;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gated interstitial (the main screens' button), the back interstitial and the house card. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Ids that the shown test ads carry as text, so an assertion on the dialog can tell which id
     * and network filled it; INTER_2 is only reached after a failing first id.
     */
    static final String INTER = "ca-app-pub-1111111111111111/1000000001";
    static final String INTER_2 = "ca-app-pub-1111111111111111/1000000002";
    static final String FB_INTER = "111111111111111_222222222222201";

    /**
     * Gives the resource the image view with this id on the top dialog was created from, so a test
     * can tell which bundled picture the card chose; with no dialog showing, dialog() is null and
     * this throws.
     */
    static int drawableId(int viewId) {
        return shadowOf(((ImageView) dialog().findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * With isAdsShow "no" no dialog ever opens; the second click, from Second, checks that it
     * holds again there, where the button leads back to First.
     */
    @Test
    public void gatedActionWithAdsOffCompletesAtOnceEveryTime() throws Exception {
        AppRunner app = onMain("isAdsShow", "no").click(R.id.btn_next);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        app.click(R.id.btn_next);
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
    }

    /**
     * With the default counter, the ad comes on every second click. The first click opens Second
     * with no dialog. The second click shows INTER while Second stays in front, because navigation
     * waits for Close.
     */
    @Test
    public void admobGatedInterstitialShowsEveryCounterPlusOneCalls() throws Exception {
        AppRunner app = onMain().click(R.id.btn_next);
        assertNull(dialog());
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        app.click(R.id.btn_next);
        assertTrue(dialogText().contains(INTER));
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        // Close runs the gated action, opening First, and the next click has no ad and opens
        // Second again, giving five screens: launcher, First, Second, First, Second.
        app.clickText("Close").click(R.id.btn_next);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        assertEquals(5, app.screens.size());
    }

    /**
     * With counter 0 an ad is expected on the first click; the id "bad" fails to load, so the
     * dialog must carry the id after the "$".
     */
    @Test
    public void admobGatedInterstitialFallsBackToNextId() throws Exception {
        AppRunner app = onMain("counter", "0", "amInter", "bad$" + INTER_2).click(R.id.btn_next);
        assertTrue(dialogText().contains(INTER_2));
    }

    @Test
    public void facebookGatedInterstitialCompletesOnceClosed() throws Exception {
        // The Facebook interstitial shows on the first click, and Second only comes to the front
        // once Close is clicked, with no dialog left over.
        AppRunner app = onMain("adType", "FacebookAds").click(R.id.btn_next);
        assertTrue(dialogText().contains(FB_INTER));
        app.clickText("Close");
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        assertNull(dialog());
    }

    /**
     * A counter that is not a number gives the house card instead of a network ad. Both image
     * views must show the same picture from the qureka_inter set, and clicking the card adds the
     * game link to external.
     */
    @Test
    public void nonNumericCounterShowsHouseCardWhoseCloseCompletes() throws Exception {
        AppRunner app = onMain("counter", "x").click(R.id.btn_next);
        int image = drawableId(R.id.iv_qureka_img);
        assertTrue(image >= R.drawable.qureka_inter1 && image <= R.drawable.qureka_inter5);
        assertEquals(image, drawableId(R.id.qurekaAds));
        app.click(R.id.qurekaAdLayout);
        assertEquals("https://example.com/game", app.external.get(0).getDataString());
        app.click(R.id.qurekaAdsClose);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
    }

    @Test
    public void houseCardForCustomShowsCachedAdAndAtmeImages() throws Exception {
        // For adType Custom the card shows one of the cached custom ads, found by its title.
        AppRunner app = onMain("adType", "Custom").click(R.id.btn_next);
        String shown = dialogText();
        assertTrue(shown, shown.contains("Quiz Time") || shown.contains("Word Game"));
        app.click(R.id.qurekaAdsClose);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        // A second run in the same test starts from freshly reset static state; adType Other with
        // iconstype atme must pick from the a_qureka_inter pictures instead.
        onMain("adType", "Other", "iconstype", "atme").click(R.id.btn_next);
        int image = drawableId(R.id.iv_qureka_img);
        assertTrue(image >= R.drawable.a_qureka_inter1 && image <= R.drawable.a_qureka_inter5);
    }

    /**
     * An empty customAds list, and an entry with only an image URL that does not exist, must both
     * still give a card whose close completes the action. In the first run that opens Second; in
     * the second run it finishes First, at index 1.
     */
    @Test
    public void houseCardWithNoOrBadCachedAdStillCloses() throws Exception {
        AppRunner app = onMain("adType", "Custom", "customAds", new JSONArray()).click(R.id.btn_next).click(R.id.qurekaAdsClose);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        JSONArray noTitle = new JSONArray().put(new JSONObject().put("imageUrl", "file:///nonexistent/a.png"));
        app = onMain("adType", "Custom", "customAds", noTitle).back().click(R.id.qurekaAdsClose);
        assertTrue(app.screens.get(1).get().isFinishing());
    }

    /**
     * With both counters 0 an ad is due at once, but every id is bad, so nothing loads; the click
     * and the back must still complete with no dialog. After the click, index 2 is Second, which
     * back must finish.
     */
    @Test
    public void zeroCountersWithNoAdReadyCompleteWithoutAd() throws Exception {
        AppRunner app = onMain("counter", "0", "backCounter", "0", "amInter", "bad", "fbInter", "bad").click(R.id.btn_next);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        assertNull(dialog());
        app.back();
        assertTrue(app.screens.get(2).get().isFinishing());
    }

    @Test
    public void expiredFacebookInterstitialStillCompletesGatedActionAndBack() throws Exception {
        // Waiting 3_600_001 ms, one hour plus one millisecond, lets the loaded Facebook
        // interstitial count as expired; the click and the back must still complete.
        AppRunner app = onMain("adType", "FacebookAds").waitFor(3_600_001).click(R.id.btn_next);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        app.back();
        assertTrue(app.screens.get(2).get().isFinishing());
    }

    /**
     * With trueAds off the card does not wait: Second opens at once, and the game link goes to the
     * installed Chrome package as a new task.
     */
    @Test
    public void houseCardWithTrueAdsOffCompletesAndOpensGameLink() throws Exception {
        AppRunner app = onMain("adType", "Custom", "trueAds", "off").click(R.id.btn_next);
        assertEquals(InatBox_Activity_Second.class, app.front().getClass());
        Intent browser = app.external.get(0);
        assertEquals("com.android.chrome", browser.getPackage());
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void backWithBackAdsOffFinishesAtOnce() throws Exception {
        // With isBackAdsShow "no", back finishes First with no ad.
        AppRunner app = onMain("isBackAdsShow", "no").back();
        assertTrue(app.screens.get(1).get().isFinishing());
    }

    /**
     * The first back, from Second, returns to First with no dialog; the next back shows INTER, and
     * only Close finishes First.
     */
    @Test
    public void admobBackInterstitialShowsEveryCounterPlusOneBacks() throws Exception {
        AppRunner app = onMain().click(R.id.btn_next).back();
        assertNull(dialog());
        assertEquals(InatBox_Activity_First.class, app.front().getClass());
        app.back();
        assertTrue(dialogText().contains(INTER));
        app.clickText("Close");
        assertTrue(app.screens.get(1).get().isFinishing());
    }

    @Test
    public void facebookBackInterstitialFinishesOnceClosed() throws Exception {
        // The Facebook back interstitial shows at once, and First finishes only after Close.
        AppRunner app = onMain("adType", "FacebookAds").back();
        assertTrue(dialogText().contains(FB_INTER));
        app.clickText("Close");
        assertTrue(app.screens.get(1).get().isFinishing());
    }

    @Test
    public void nonNumericBackCounterShowsHouseCardWhoseCloseFinishes() throws Exception {
        // A non-numeric backCounter gives the house card on back, whose visible text includes
        // "Close"; its close button finishes First.
        AppRunner app = onMain("backCounter", "x").back();
        assertTrue(dialogText().contains("Close"));
        app.click(R.id.qurekaAdsClose);
        assertTrue(app.screens.get(1).get().isFinishing());
    }
}
