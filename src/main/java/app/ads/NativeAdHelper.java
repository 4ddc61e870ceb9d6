/*
 * Puts one ad into a caller-supplied ViewGroup, choosing the source from string prefs read through
 * PrefsHelper. showAds picks the first step: AdMob banner, AdMob native, Facebook native banner or
 * the custom view. Failures move down a chain: each AdMob banner id is tried in order, then the
 * Facebook banner, then either the cached AdMob native ad (when "GoogleAds" is "on" and one
 * exists) or the custom view. The static nativeAd is the shared state. loadNativeAd fills it in
 * the background, and showAdmobNativeBanner draws from it and then starts the next preload.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdHelper {
    /**
     * Null until a native load succeeds. Each success overwrites it, and it is read by
     * showAdmobNativeBanner and by the Facebook error fallback.
     */
    public static NativeAd nativeAd;

    /**
     * The pref "Banner_AdsId" holds ids separated by '$', e.g. "idA$idB$idC", and index is the
     * index to try. It must be in range, or adUnitIds[index] throws.
     */
    public static void loadBannerAd(final Activity activity, final int index, final ViewGroup viewGroup) {
        // split takes a regex, so '$' is escaped; unescaped it would be the end anchor and nothing
        // would split. Trailing empty entries are dropped, so "idA$idB$" yields two ids.
        final String[] adUnitIds = PrefsHelper.getPref(activity, "Banner_AdsId").split("\\$");
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitIds[index]);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(request);
        // Each retry calls loadBannerAd again, which rereads the pref and builds a fresh AdView
        // for the same viewGroup.
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // Try the next banner id, otherwise fall back to Facebook
                // This test reduces to index < length - 1. With "a$b$c", a failure at 0 or 1 tries
                // the next id, and a failure at 2 goes to the Facebook banner. With a single id,
                // the first failure goes there.
                if (index <= adUnitIds.length - 1 && adUnitIds.length > 1 && index != adUnitIds.length - 1) {
                    NativeAdHelper.loadBannerAd(activity, index + 1, viewGroup);
                } else {
                    // From here the Facebook banner applies its own fallback on error.
                    NativeAdHelper.showFacebookNativeBanner(activity, viewGroup);
                }
            }

            @Override
            public final void onAdLoaded() {
                // The container is cleared only on success, so its old content stays until a
                // banner has actually loaded.
                if (adView != null) {
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }
            }
        });
    }

    /**
     * Preloads only and draws nothing. The loaded ad lands in nativeAd for a later
     * showAdmobNativeBanner call. Ids come from "Native_AdsId" split on '$', and index must be in
     * range.
     */
    public static void loadNativeAd(final Context context, final int index) {
        final String[] adUnitIds = PrefsHelper.getPref(context, "Native_AdsId").split("\\$");
        String adUnitId = adUnitIds[index];
        final AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd ad) {
                // Replaces any earlier ad; the previous one is no longer referenced here.
                NativeAdHelper.nativeAd = ad;
            }
        };
        loaderBuilder.forNativeAd(loadedListener);
        final AdListener adListener = new AdListener() {
            @Override
            public final void onAdClicked() {
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // Try the next native ad id, if there is one
                // A failure on the last id stops here, and nativeAd keeps its previous value,
                // which may be null.
                if (index <= adUnitIds.length - 1 && adUnitIds.length > 1 && index != adUnitIds.length - 1) {
                    NativeAdHelper.loadNativeAd(context, index + 1);
                }
            }
        };
        // The listener must be attached before build so that failures reach the retry logic.
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }

    /**
     * With no cached ad, context is cast to Activity for the banner path, so it must be one. With
     * a cached ad, that ad is rendered. Both branches end by starting a fresh native load from the
     * first id.
     */
    public static void showAdmobNativeBanner(Context context, ViewGroup viewGroup) {
        if (nativeAd == null) {
            loadBannerAd((Activity) context, 0, viewGroup);
        } else {
            // Inflated without a parent; it is attached to viewGroup only after every asset is
            // bound.
            NativeAdView nativeAdView = (NativeAdView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.admob_custom_native_banner, null);
            viewGroup.setVisibility(View.VISIBLE);
            // Read once so that all of the binding below uses the same ad object.
            NativeAd ad = nativeAd;
            // Asset views are registered with the NativeAdView before setNativeAd, so the SDK
            // knows which child shows which asset.
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btn_play_now));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            // The headline is set with no null check, unlike the optional assets below.
            TextView headlineView = (TextView) nativeAdView.getHeadlineView();
            headlineView.setText(ad.getHeadline());
            // Missing text assets use INVISIBLE so they keep their space. A missing icon uses GONE
            // and its space collapses.
            if (ad.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
            }
            if (ad.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
            }
            if (ad.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            if (ad.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(ad.getPrice());
            }
            if (ad.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(ad.getStore());
            }
            if (ad.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (ad.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called after all asset views are filled, so the ad is attached to a completed
            // layout.
            nativeAdView.setNativeAd(ad);
            MediaContent mediaContent = ad.getMediaContent();
            VideoController videoController = mediaContent.getVideoController();
            // The callback is attached only to an ad with video content.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new NoopVideoCallback());
            }
            // The native view replaces whatever the container held before.
            viewGroup.removeAllViews();
            viewGroup.addView(nativeAdView);
        }
        // Until this load succeeds, nativeAd still holds the ad just shown, so another call before
        // then renders that same ad again.
        loadNativeAd(context, 0);
    }

    /**
     * With "AdsType" equal to "Custom", the view is filled from a random CustomAdsCache item. With
     * any other value, bundled drawables chosen by "iconstype" are used. Either way, the inflated
     * layout replaces the container's content.
     */
    public static void showCustomNative(Context context, ViewGroup viewGroup) {
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cust_native_small, null);
        viewGroup.setVisibility(View.VISIBLE);
        if (PrefsHelper.getPref(context, "AdsType").equals("Custom")) {
            ImageView mediaImage = rootView.findViewById(R.id.ad_media);
            ImageView iconImage = rootView.findViewById(R.id.ad_app_icon);
            TextView playButtonText = rootView.findViewById(R.id.btn_play_now);
            LinearLayout fullClickLayout = rootView.findViewById(R.id.fullcick);
            TextView headerText = rootView.findViewById(R.id.tv_header_text);
            TextView descText = rootView.findViewById(R.id.tv_desc);
            Button playButton = rootView.findViewById(R.id.btn_play_now);
            try {
                if (CustomAdsCache.items.size() > 0) {
                    // nextInt(size) gives an index in [0, size), e.g. size 3 picks 0, 1 or 2.
                    int nextInt = new Random().nextInt(CustomAdsCache.items.size());
                    // getString throws JSONException for a missing key, and the catch below skips
                    // the rest. With no "title", the icon and button text are already set, while
                    // the header, description and click listener are not.
                    JSONObject item = new JSONObject(CustomAdsCache.items.get(nextInt).toString());
                    // Glide fetches imageUrl into the icon, shows the placeholder while loading,
                    // and center-crops the result.
                    Glide.with(context)
                            .load(item.getString("imageUrl")).placeholder(R.drawable.icon_placeholder).centerCrop().into(iconImage);
                    playButton.setText(item.getString("buttonText"));
                    headerText.setText(item.getString("title"));
                    descText.setText(item.getString("description"));
                    // The whole layout becomes the click target; the button gets no listener of
                    // its own in this branch.
                    fullClickLayout.setOnClickListener(new GameLinkClickListener(context));
                } else {
                    // With an empty cache, the texts and images keep their layout defaults and
                    // only the button opens the link.
                    playButtonText.setOnClickListener(new FallbackGameLinkClickListener(context));
                }
            } catch (JSONException e) {
                // After a JSON failure, the partly filled view is still added to the container
                // below.
                e.printStackTrace();
            }
        } else {
            ImageView mediaImage = rootView.findViewById(R.id.ad_media);
            ImageView iconImage = rootView.findViewById(R.id.ad_app_icon);
            TextView playButtonText = rootView.findViewById(R.id.btn_play_now);
            LinearLayout fullClickLayout = rootView.findViewById(R.id.fullcick);
            Drawable drawable = null;
            // Only "qureka" and "atme" pick images; any other value keeps the layout's own
            // drawables.
            if (PrefsHelper.getPref(context, "iconstype").equals("qureka")) {
                // One index serves both arrays, so banner n is paired with icon n. nextInt(6)
                // gives 0 to 5, matching the six entries.
                int index = new Random().nextInt(6);
                int[] banners = {R.drawable.native_banner_1, R.drawable.native_banner_2, R.drawable.native_banner_3, R.drawable.native_banner_4, R.drawable.native_banner_5, R.drawable.native_banner_6};
                try {
                    Drawable banner = context.getResources().getDrawable(banners[index]);
                    drawable = context.getResources().getDrawable(new int[]{R.drawable.native_appiocn_1, R.drawable.native_appiocn_2, R.drawable.native_appiocn_3, R.drawable.native_appiocn_4, R.drawable.native_appiocn_5, R.drawable.native_appiocn_6}[index]);
                    mediaImage.setImageDrawable(banner);
                    iconImage.setImageDrawable(drawable);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    mediaImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_banner_1));
                    iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
                }
            } else if (PrefsHelper.getPref(context, "iconstype").equals("atme")) {
                int index = new Random().nextInt(6);
                int[] banners = {R.drawable.a_native_banner_1, R.drawable.a_native_banner_2, R.drawable.a_native_banner_3, R.drawable.a_native_banner_4, R.drawable.a_native_banner_5, R.drawable.a_native_banner_6};
                try {
                    Drawable banner = context.getResources().getDrawable(banners[index]);
                    drawable = context.getResources().getDrawable(new int[]{R.drawable.a_native_appiocn_1, R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3, R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6}[index]);
                    mediaImage.setImageDrawable(banner);
                    iconImage.setImageDrawable(drawable);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // This fallback uses the first pair of the other set, not the "a_" drawables.
                    mediaImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_banner_1));
                    iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.native_appiocn_1));
                }
            }
            // Both listeners are set regardless of "iconstype", so a tap on the button or on the
            // layout opens the link.
            fullClickLayout.setOnClickListener(new FullClickGameLinkListener(context));
            playButtonText.setOnClickListener(new PlayButtonClickListener(context));
        }
        viewGroup.removeAllViews();
        viewGroup.addView(rootView);
    }

    /**
     * The pref "Fb_NativeBanner" is the placement id. Nothing is drawn until the media has
     * downloaded. On error, this falls to the cached AdMob native ad when "GoogleAds" is "on",
     * otherwise to the custom view.
     */
    public static void showFacebookNativeBanner(final Context context, final ViewGroup viewGroup) {
        // A new NativeBannerAd is built on every call.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, PrefsHelper.getPref(context, "Fb_NativeBanner"));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public final void onAdClicked(Ad ad) {
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                // The identity check ties the callback to this ad. downloadMedia then leads to
                // onMediaDownloaded, where the view is built.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    nativeBannerAd.downloadMedia();
                }
            }

            @Override
            public final void onError(Ad ad, AdError adError) {
                // Only with a cached native ad, since without one the AdMob banner's last failure
                // hands back here.
                if (PrefsHelper.getPref(context, "GoogleAds").equals("on") && NativeAdHelper.nativeAd != null) {
                    NativeAdHelper.showAdmobNativeBanner(context, viewGroup);
                } else {
                    NativeAdHelper.showCustomNative(context, viewGroup);
                }
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
            }

            @Override
            public final void onMediaDownloaded(Ad ad) {
                // Any views registered earlier on this ad are released before the layout is
                // rebuilt.
                viewGroup.removeAllViews();
                nativeBannerAd.unregisterView();
                View adLayout = LayoutInflater.from(context).inflate(R.layout.ads_nativebanner_fb, null);
                viewGroup.removeAllViews();
                viewGroup.addView(adLayout);
                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                // The options view is tied to the NativeAdLayout with id nativview. The container
                // is cleared first, so exactly one sits at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, (NativeAdLayout) adLayout.findViewById(R.id.nativview));
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView titleView = adLayout.findViewById(R.id.native_ad_title);
                TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
                com.facebook.ads.MediaView iconView = adLayout.findViewById(R.id.native_icon_view);
                TextView callToActionView = adLayout.findViewById(R.id.native_ad_call_to_action);
                // The title view shows the advertiser name and the social-context view shows the
                // body text.
                callToActionView.setText(nativeBannerAd.getAdCallToAction());
                titleView.setText(nativeBannerAd.getAdvertiserName());
                socialContextView.setText(nativeBannerAd.getAdBodyText());
                // These four views respond to taps; iconView is also passed on its own as the icon
                // view.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleView);
                clickableViews.add(callToActionView);
                clickableViews.add(iconView);
                clickableViews.add(socialContextView);
                // Binds the ad to the inflated root so that impressions and clicks on the listed
                // views are reported.
                nativeBannerAd.registerViewForInteraction(adLayout, iconView, clickableViews);
            }
        }).build());
    }

    /**
     * Does nothing unless "IsShowAds" is "yes". "Admob" goes native only when "banneradstype" is
     * "Native" and otherwise to banners, "FacebookAds" goes to the Facebook banner, and any other
     * value goes to the custom view. The native path passes viewGroup's context, which is cast to
     * Activity if nothing is cached.
     */
    public static void showAds(Activity activity, ViewGroup viewGroup) {
        if (PrefsHelper.getPref(activity, "IsShowAds").equals("yes")) {
            if (PrefsHelper.getPref(activity, "AdsType").equals("Admob")) {
                if (!PrefsHelper.getPref(activity, "banneradstype").equals("Native")) {
                    loadBannerAd(activity, 0, viewGroup);
                } else {
                    showAdmobNativeBanner(viewGroup.getContext(), viewGroup);
                }
            } else if (PrefsHelper.getPref(activity, "AdsType").equals("FacebookAds")) {
                showFacebookNativeBanner(activity, viewGroup);
            } else {
                showCustomNative(activity, viewGroup);
            }
        }
    }
}
