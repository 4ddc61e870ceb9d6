/*
 * Chooses and renders one native ad into a caller's ViewGroup, picking among AdMob, Facebook
 * Audience Network and a custom ad according to stored preference strings. showNativeAd dispatches
 * on "AdsType". populateAdmobAd shows the AdMob ad cached in the static nativeAd field, or else
 * falls through to loadFacebookAd, whose error handler returns to AdMob only when an ad is cached
 * and otherwise calls showCustomAd. Each populateAdmobAd call then starts loadNativeAd, which
 * walks the "$"-separated AdMob unit ids to refill nativeAd for a later call. Every renderer
 * empties the container and adds a single inflated ad view.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdLoader {

    /* The last AdMob native ad loaded */
    public static com.google.android.gms.ads.nativead.NativeAd nativeAd;

    /**
     * Requests one AdMob native ad for the unit id at position index and, on success, only stores
     * it in nativeAd for a later populateAdmobAd call. Failures walk down the id list: with
     * "id1$id2$id3" and index 0, a failure at id1 requests id2, then id3, and a failure at the
     * last id ends the chain.
     */
    public static void loadNativeAd(Context mContext, int index) {

        // The "Native_AdsId" preference must be stored, since getPref returns null for a missing
        // key and split would then throw; index must also fall within the split array. The "$" is
        // escaped because split takes a regular expression.
        String[] adUnitIds = PrefsHelper.getPref(mContext, "Native_AdsId").split("\\$");
        String id = adUnitIds[index];

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext, id);

        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
                // Overwrites any earlier cached ad, so only the most recently loaded ad is kept.
                nativeAd = unifiedNativeAd;
            }
        };

        adLoaderBuilder.forNativeAd(onNativeAdLoadedListener);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A single id never retries. For longer lists the next index is requested unless
                // index is already the last one, as with index 2 of three ids.
                if (index <= adUnitIds.length - 1 && adUnitIds.length > 1) {
                    if (index == adUnitIds.length - 1) {
                    } else {
                        loadNativeAd(mContext, index + 1);
                    }
                }
            }

            @Override
            public void onAdClicked() {
            }
        };

        adLoaderBuilder.withAdListener(adListener);

        AdLoader adLoader = adLoaderBuilder.build();

        AdRequest.Builder builder = new AdRequest.Builder();
        adLoader.loadAd(builder.build());
    }

    /**
     * Renders the cached AdMob ad in the layout chosen by type, or hands the container to
     * loadFacebookAd when nothing is cached yet. Either way it ends by starting a fresh load from
     * the first unit id. nativeAd is not cleared here, so if that load fails, a later call shows
     * the same ad again.
     */
    public static void populateAdmobAd(Context mContext, ViewGroup container, String type) {

        if (nativeAd != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            NativeAdView adView;

            // Only "small" and "medium" pick fixed layouts; any other type, such as the "full"
            // passed by showNativeAd, takes the full-size layout selected below.
            if (type.equals("small")) {
                adView = (NativeAdView) inflater.inflate(R.layout.admob_custom_native_banner, null);
            } else if (type.equals("medium")) {
                adView = (NativeAdView) inflater.inflate(R.layout.admob_nativemedium, null);
            } else {
                // Only the exact value "match" selects the full layout and any other stored value
                // uses the alternate one; a missing preference makes equals throw on null.
                String status = PrefsHelper.getPref(mContext, "nativelayout");
                if (status.equals("match")) {
                    adView = (NativeAdView) inflater.inflate(R.layout.admob_nativefull, null);
                } else {
                    adView = (NativeAdView) inflater.inflate(R.layout.ads_nativ_nomatchadmob, null);
                }
            }


            container.setVisibility(View.VISIBLE);
            com.google.android.gms.ads.nativead.NativeAd nextNativeAd = nativeAd;
            // Each asset view is registered with the NativeAdView so the SDK can attribute clicks
            // and impressions to it. The getters below are dereferenced without null checks, so
            // every one of these ids must exist in all four layouts.
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.btn_play_now));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


            ((TextView) adView.getHeadlineView()).setText(nextNativeAd.getHeadline());

            // A missing optional asset is hidden with INVISIBLE, which keeps its space in the
            // layout, while a missing icon below uses GONE so the layout closes up around it.
            if (nextNativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nextNativeAd.getBody());
            }

            if (nextNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nextNativeAd.getCallToAction());
            }

            if (nextNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nextNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nextNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nextNativeAd.getPrice());
            }

            if (nextNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nextNativeAd.getStore());
            }

            if (nextNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nextNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nextNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nextNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // setNativeAd runs only after every asset view is filled, binding the ad to this
            // populated view.
            adView.setNativeAd(nextNativeAd);
            VideoController videoController = nextNativeAd.getMediaContent().getVideoController();

            // A callback is attached only to an ad with video content.
            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(new NoOpAdCallback());
            }

            // Old content is removed first so the container holds exactly one ad view.
            container.removeAllViews();
            container.addView(adView);

        } else {
            // With no cached AdMob ad, the Facebook path renders into the same container with the
            // same type.
            loadFacebookAd(mContext, container, type);
        }
            
        // Runs after both branches, so every call starts another AdMob load from the first unit
        // id; its result only appears on a later call.
        loadNativeAd(mContext, 0);
    }

    /**
     * Builds a house ad from local data. With "AdsType" set to "Custom" it shows a random entry
     * from CustomAdsCache.items. For any other ad type, which is how the AdMob and Facebook
     * fallbacks reach it, it shows bundled images chosen by "iconstype". Both paths open the
     * "GameLink" URL on click.
     */
    public static void showCustomAd(final Context mContext, ViewGroup container, String type) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        // Only "small" selects the compact layout; "medium", "full" and every other type use the
        // standard one.
        if (type.equals("small")) {
            view = layoutInflater.inflate(R.layout.cust_native_small, null);
        } else {
            view = layoutInflater.inflate(R.layout.cust_native, null);
        }

        container.setVisibility(View.VISIBLE);
        if (PrefsHelper.getPref(mContext, "AdsType").equals("Custom")) {
            ImageView mediaView = view.findViewById(R.id.native_ad_media);
            ImageView appicon = view.findViewById(R.id.ad_app_icon);
            Button btn_play = view.findViewById(R.id.btn_play_now);
            LinearLayout fullclick = view.findViewById(R.id.fullcick);
            TextView tvtitle = view.findViewById(R.id.tv_header_text);
            TextView tvdesc = view.findViewById(R.id.tv_desc);
            // tvinstall and btn_play look up the same id, so they are one button seen as a
            // TextView and as a Button.
            TextView tvinstall = view.findViewById(R.id.btn_play_now);

            try {
                // With an empty cache nothing is filled in, so the layout's own content stays and
                // only the play button gets a click handler.
                if (CustomAdsCache.items.size() > 0) {
                    Random random = new Random();
                    // nextInt(size) returns 0 to size - 1, so with three cached entries index is
                    // 0, 1 or 2.
                    int index = random.nextInt(CustomAdsCache.items.size());
                    // Each cached item is turned back into text and parsed, so its toString must
                    // yield a JSON object with the keys imageUrl, buttonText, title and
                    // description. A missing key throws at that getString, leaving the earlier
                    // fields filled and no click handler attached.
                    JSONObject jsonObject = new JSONObject(CustomAdsCache.items.get(index).toString());
                    // The same imageUrl feeds both the large media image and the app icon, each
                    // with its own placeholder while loading.
                    Glide.with(mContext)
                            .load(jsonObject.getString("imageUrl")).placeholder(R.drawable.ic_interplaceholder).centerCrop().into(mediaView);
                    Glide.with(mContext)
                            .load(jsonObject.getString("imageUrl")).placeholder(R.drawable.icon_placeholder).centerCrop().into(appicon);
                    tvinstall.setText(jsonObject.getString("buttonText"));
                    tvtitle.setText(jsonObject.getString("title"));
                    tvdesc.setText(jsonObject.getString("description"));

                    // In this case the whole ad area is the click target, and the play button gets
                    // no handler of its own.
                    GameLinkClickListener2 onClickListener = new GameLinkClickListener2(mContext);
                    fullclick.setOnClickListener(onClickListener);
                } else {
                    GameLinkFallbackClickListener onClickListener = new GameLinkFallbackClickListener(mContext);
                    btn_play.setOnClickListener(onClickListener);
                }
            } catch (JSONException e) {
                // A JSON failure is only logged; the view is still added to the container below
                // with whatever was set before the failure.
                e.printStackTrace();
            }
        } else {
            ImageView mediaView = view.findViewById(R.id.native_ad_media);
            ImageView appicon = view.findViewById(R.id.ad_app_icon);
            Button btn_play = view.findViewById(R.id.btn_play_now);
            LinearLayout fullclick = view.findViewById(R.id.fullcick);

            // iconstype values other than "qureka" and "atme" leave the layout's default images in
            // place; a missing preference makes equals throw on null.
            String status = PrefsHelper.getPref(mContext, "iconstype");

            /* With icon type "qureka", its icons are loaded */
            if (status.equals("qureka")) {
                Random random = new Random();
                // nextInt(6) gives 0 to 5, matching the six entries in each array. The same pos
                // indexes both arrays so banner and icon stay paired: pos 2 shows native_banner_3
                // with native_appiocn_3.
                int pos = random.nextInt(6);
                int[] medias = {
                        R.drawable.native_banner_1, 
                        R.drawable.native_banner_2,
                        R.drawable.native_banner_3, 
                        R.drawable.native_banner_4, 
                        R.drawable.native_banner_5,
                        R.drawable.native_banner_6};

                int[] icons = {  
                        R.drawable.native_appiocn_1,
                        R.drawable.native_appiocn_2, 
                        R.drawable.native_appiocn_3, 
                        R.drawable.native_appiocn_4, 
                        R.drawable.native_appiocn_5,
                        R.drawable.native_appiocn_6 };

                try {
                    mediaView.setImageDrawable(mContext.getResources().getDrawable(medias[pos]));
                    appicon.setImageDrawable(mContext.getResources().getDrawable(icons[pos]));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    mediaView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.native_banner_1));
                    appicon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.native_appiocn_1));
                }

            } else if (status.equals("atme")) { /* With icon type "atme", its icons are loaded */
                Random random = new Random();
                int pos = random.nextInt(6);

                int[] medias = {  
                        R.drawable.a_native_banner_1,
                        R.drawable.a_native_banner_2, R.drawable.a_native_banner_3,
                        R.drawable.a_native_banner_4, R.drawable.a_native_banner_5,
                        R.drawable.a_native_banner_6 };

                int[] icons = {  
                        R.drawable.a_native_appiocn_1,R.drawable.a_native_appiocn_2, R.drawable.a_native_appiocn_3,
                        R.drawable.a_native_appiocn_4, R.drawable.a_native_appiocn_5, R.drawable.a_native_appiocn_6  };

                try {
                    mediaView.setImageDrawable(mContext.getResources().getDrawable(medias[pos]));
                    appicon.setImageDrawable(mContext.getResources().getDrawable(icons[pos]));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // This fallback uses the first pair of the non-prefixed set, not the a_ set.
                    mediaView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.native_banner_1));
                    appicon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.native_appiocn_1));
                }

            }

            // Both the whole ad area and the play button open the "GameLink" URL.
            GameLinkFullClickListener onClickListener = new GameLinkFullClickListener(mContext);
            fullclick.setOnClickListener(onClickListener);
            GameLinkButtonClickListener onClickFullListener = new GameLinkButtonClickListener(mContext);
            btn_play.setOnClickListener(onClickFullListener);
        }

        // The view is attached in every branch, including after a JSON failure.
        container.removeAllViews();
        container.addView(view);

    }

    /**
     * Entry point for callers. Nothing is shown unless "IsShowAds" is exactly "yes", and every
     * network is asked for the "full" layout. "AdsType" values other than "Admob" and
     * "FacebookAds", including "Custom", go to showCustomAd.
     */
    public static void showNativeAd(final Context mContext, ViewGroup container) {

        String isShowAds = PrefsHelper.getPref(mContext, "IsShowAds");
        if (isShowAds.equals("yes")) {
            String adstype = PrefsHelper.getPref(mContext, "AdsType");

            if (adstype.equals("Admob")) {
                populateAdmobAd(mContext, container, "full");
            } else if (adstype.equals("FacebookAds")) {
                loadFacebookAd(mContext, container, "full");
            } else {
                showCustomAd(mContext, container, "full");
            }
        }
    }

    /**
     * Loads the "Fb_Native" placement and always renders it with ads_nativ_fb. type is used only
     * by the fallbacks. On error, a cached AdMob ad is used when "GoogleAds" is "on", otherwise the
     * custom ad.
     */
    public static void loadFacebookAd(final Context context, final ViewGroup container, String type) {
        // The placement id comes from "Fb_Native". A new NativeAd is created on each call, so each
        // load carries its own listener bound to this container.
        final NativeAd fbAd = new NativeAd(context, PrefsHelper.getPref(context, "Fb_Native"));
        NativeAdListener onFacebookAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {

                // AdMob is used only with a cached ad, since without one it hands back to
                // Facebook.
                if (PrefsHelper.getPref(context, "GoogleAds").equals("on") && nativeAd != null) {
                    populateAdmobAd(context, container, type);
                } else {
                    showCustomAd(context, container, type);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than the one created in this call are ignored. fbAd
                // is final and assigned before the listener exists, so in practice this compares
                // identity.
                if (fbAd == null || fbAd != ad) {
                    return;
                }

                container.setVisibility(View.VISIBLE);
                // Clears any earlier interaction registration before the views are registered
                // again at the end of this method.
                fbAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                final View adUnit = inflater.inflate(R.layout.ads_nativ_fb, null);

  
                // The inflated unit goes into the container before binding, replacing whatever ad
                // was there.
                container.removeAllViews();
                container.addView(adUnit);
                LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
                // The AdOptionsView is tied to the NativeAdLayout with id nativview and inserted
                // as the first child of the emptied ad choices container.
                AdOptionsView adOptionsView = new AdOptionsView(context, fbAd, (NativeAdLayout) adUnit.findViewById(R.id.nativview));
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                com.facebook.ads.MediaView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(fbAd.getAdvertiserName());
                nativeAdBody.setText(fbAd.getAdBodyText());
                nativeAdSocialContext.setText(fbAd.getAdSocialContext());
                // The call-to-action text is set even when the ad has none; in that case the
                // button is only made INVISIBLE.
                nativeAdCallToAction.setVisibility(fbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbAd.getAdCallToAction());
                sponsoredLabel.setText(fbAd.getSponsoredTranslation());

                // These five views are the clickable list; the media view and the sponsored label
                // are not added to it.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdSocialContext);

                // Links the whole unit, the media and icon MediaViews and the clickable list to
                // this ad so the SDK can track impressions and clicks.
                fbAd.registerViewForInteraction(adUnit, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading is asynchronous; nothing is shown until onAdLoaded or onError runs.
        fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(onFacebookAdListener).build());

    }

}
