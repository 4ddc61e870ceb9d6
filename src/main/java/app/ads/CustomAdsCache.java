package app.ads;

import java.util.ArrayList;

/**
 * showCustomAd picks a random entry, whose toString must give JSON text.
 */
public final class CustomAdsCache {

    /* Used by the custom native ads */
    public static ArrayList<Object> items = new ArrayList<>();
}
