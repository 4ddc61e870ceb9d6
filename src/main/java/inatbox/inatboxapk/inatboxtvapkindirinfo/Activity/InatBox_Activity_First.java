package inatbox.inatboxapk.inatboxtvapkindirinfo.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sk.SDKX.InterstitialManager;

import inatbox.inatboxapk.inatboxtvapkindirinfo.R;

import app.ads.NativeAdHelper;
import app.ads.NativeAdLoader;

/**
 * Main screen: a native slot, a banner slot, and a button that goes through the gated
 * interstitial to the other main screen. Back goes through the back interstitial.
 */
public class InatBox_Activity_First extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NativeAdLoader.showNativeAd(this, findViewById(R.id.native_container));
        NativeAdHelper.showAds(this, findViewById(R.id.banner_container));
        findViewById(R.id.btn_next).setOnClickListener(view ->
                InterstitialManager.showInterstitialWithLoader(this, () -> {
                    InterstitialManager.loaderShowing = false;
                    startActivity(new Intent(this, otherScreen()));
                }));
    }

    public Class<?> otherScreen() {
        return InatBox_Activity_Second.class;
    }

    @Override
    public void onBackPressed() {
        app.ads.InterstitialManager.showAdWithLoader(this, () -> {
            app.ads.InterstitialManager.loading = false;
            finish();
        });
    }
}
