/*
 * Checks what the banner slot and the native slot of the front main screen hold for each ad type
 * and failure pattern, by reading the views inside banner_container and native_container. Config
 * ids starting with "bad" are used as ids that fail to load, so a test can force the chain from
 * one network's ad to the next and on to the custom cards. Links opened by a card are read from
 * AppRunner's external list.
 */
package inatbox.inatboxapk.inatboxtvapkindirinfo;

import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.onMain;
import static inatbox.inatboxapk.inatboxtvapkindirinfo.AppRunner.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.NativeAdLoader;

/** The main screens' banner slot (NativeAdHelper.showAds) and native slot (NativeAdLoader.showNativeAd). */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {
    /**
     * Ids that the loaded test ads show as their text, so assertions can tell which id and network
     * filled a slot.
     */
    static final String BANNER_2 = "ca-app-pub-1111111111111111/2000000002";
    static final String NATIVE = "ca-app-pub-1111111111111111/3000000001";
    static final String FB_NATIVE = "111111111111111_222222222222203";
    static final String FB_NATIVE_BANNER = "111111111111111_222222222222204";

    static View banner(AppRunner app) {
        return app.front().findViewById(R.id.banner_container);
    }

    static View nativeSlot(AppRunner app) {
        return app.front().findViewById(R.id.native_container);
    }

    /**
     * A bad first AdMob banner id falls through to BANNER_2. With only a bad id, the banner falls
     * back to a Facebook native banner, recognised by native_icon_view and FB_NATIVE_BANNER.
     */
    @Test
    public void admobBannerFallsBackToNextIdThenFacebookNativeBanner() throws Exception {
        AppRunner app = onMain("amBanner", "bad$" + BANNER_2);
        assertTrue(texts(banner(app)), texts(banner(app)).contains("Test banner: " + BANNER_2));
        app = onMain("amBanner", "bad");
        assertNotNull(banner(app).findViewById(R.id.native_icon_view));
        assertTrue(texts(banner(app)).contains(FB_NATIVE_BANNER));
    }

    @Test
    public void failingFacebookNativeBannerShowsCustomSmallCard() throws Exception {
        // With the Facebook native banner failing and googleads off, the custom small card
        // (ad_media) fills the banner slot, and its fullcick view opens the game link.
        AppRunner app = onMain("adType", "FacebookAds", "fbNativeBanner", "bad", "googleads", "off");
        assertNotNull(banner(app).findViewById(R.id.ad_media));
        app.click(R.id.fullcick);
        assertEquals("https://example.com/game", app.external.get(0).getDataString());
    }

    @Test
    public void nativeBannerTypeShowsCachedAdmobNativeAd() throws Exception {
        // banneradstype Native puts the cached AdMob native ad into the banner slot as a
        // NativeAdView headed with NATIVE. The body must be INVISIBLE and the icon GONE.
        AppRunner app = onMain("banneradstype", "Native");
        View ad = ((android.view.ViewGroup) banner(app)).getChildAt(0);
        assertTrue(ad instanceof NativeAdView);
        assertEquals(NATIVE, ((android.widget.TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void failingFacebookAndAdmobShowCustomCardsInBothSlots() throws Exception {
        // When every Facebook and AdMob id fails, both slots must fall back to their custom cards.
        AppRunner app = onMain("adType", "FacebookAds", "fbNative", "bad", "fbNativeBanner", "bad",
                "amNative", "bad", "amBanner", "bad");
        assertNotNull(nativeSlot(app).findViewById(R.id.native_ad_media));
        assertNotNull(banner(app).findViewById(R.id.ad_media));
    }

    @Test
    public void playButtonOpensGameLinkInAnotherBrowserWithoutChrome() throws Exception {
        // Chrome is disabled and another browser installed. With checkActivities on, only intents
        // that resolve can start, so the play button must fall back to a plain view intent with no
        // package.
        AppRunner app = onMain("adType", "Other");
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting(
                "com.android.chrome", android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        AppRunner.installBrowser("org.example.browser");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        banner(app).findViewById(R.id.btn_play_now).performClick();
        Intent browser = app.settle().external.get(0);
        assertNull(browser.getPackage());
        assertEquals("https://example.com/game", browser.getDataString());
    }

    @Test
    public void customBannerShowsCachedAd() throws Exception {
        // The custom banner shows one of the cached ads by title, with the placeholder icon
        // drawable.
        View banner = banner(onMain("adType", "Custom"));
        assertTrue(texts(banner), texts(banner).contains("Quiz Time") || texts(banner).contains("Word Game"));
        android.widget.ImageView icon = banner.findViewById(R.id.ad_app_icon);
        assertEquals(R.drawable.icon_placeholder, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void admobNativeSlotShowsCachedAdElseFacebookNative() throws Exception {
        // The native slot shows the cached AdMob ad; with a bad AdMob native id, it shows a
        // Facebook NativeAdLayout carrying FB_NATIVE instead.
        View ad = ((android.view.ViewGroup) nativeSlot(onMain())).getChildAt(0);
        assertTrue(ad instanceof NativeAdView);
        assertTrue(texts(ad).contains(NATIVE));
        ad = ((android.view.ViewGroup) nativeSlot(onMain("amNative", "bad"))).getChildAt(0);
        assertTrue(ad instanceof NativeAdLayout);
        assertTrue(texts(ad).contains(FB_NATIVE));
    }

    @Test
    public void admobNativeSlotShowsStarRating() throws Exception {
        AppRunner app = onMain();
        // The cached ad is replaced after the first screen has bound its slot. The click then
        // opens Second, whose slot binds this ad and must show a visible rating bar at 4.5.
        NativeAdLoader.nativeAd = new NativeAd(NATIVE) {
            @Override
            public Double getStarRating() {
                return 4.5;
            }
        };
        RatingBar stars = nativeSlot(app.click(R.id.btn_next)).findViewById(R.id.ad_stars);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4.5f, stars.getRating(), 0);
    }

    @Test
    public void failingFacebookNativeShowsCustomCardThatOpensGameLink() throws Exception {
        // With Facebook native failing and googleads off, the custom card's play button opens the
        // game link in Chrome. The customtabs session extra marks the intent as a custom tab.
        AppRunner app = onMain("adType", "FacebookAds", "fbNative", "bad", "googleads", "off");
        assertNotNull(nativeSlot(app).findViewById(R.id.native_ad_media));
        app.front().findViewById(R.id.native_container).findViewById(R.id.btn_play_now).performClick();
        Intent browser = app.settle().external.get(0);
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals("https://example.com/game", browser.getDataString());
        assertTrue(browser.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void customNativeCardShowsPlaceholderThenImageFromUrl() throws Exception {
        // The card's image is a file URL to a bundled picture. The native slot must first show the
        // title and then swap its resource drawable for a bitmap loaded from that URL.
        String image = new java.io.File("src/main/res/drawable/native_banner_1.png").toURI().toString();
        org.json.JSONArray ads = new org.json.JSONArray().put(new org.json.JSONObject()
                .put("imageUrl", image).put("buttonText", "Go").put("title", "Quiz").put("description", "Win"));
        AppRunner app = onMain("adType", "Custom", "customAds", ads);
        android.widget.ImageView media = nativeSlot(app).findViewById(R.id.native_ad_media);
        assertTrue(texts(nativeSlot(app)).contains("Quiz"));
        // The image loads in the background, so settle runs up to 100 times, until the drawable is
        // no longer made from a resource (id -1).
        for (int i = 0; i < 100 && org.robolectric.Shadows.shadowOf(media.getDrawable()).getCreatedFromResId() != -1; i++) {
            app.settle();
        }
        assertTrue(media.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(-1, org.robolectric.Shadows.shadowOf(media.getDrawable()).getCreatedFromResId());
    }
}
