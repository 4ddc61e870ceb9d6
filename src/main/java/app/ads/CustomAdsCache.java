package app.ads;

import java.util.ArrayList;

/**
 * showCustomAd picks a random entry, whose toString must give JSON text.
 */
public final class CustomAdsCache {

    /* Utilizado para los anuncios nativos personalizados */
    public static ArrayList<Object> items = new ArrayList<>();
}
