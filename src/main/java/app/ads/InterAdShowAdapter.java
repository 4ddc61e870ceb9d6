package app.ads;

import android.content.Context;

public final class InterAdShowAdapter extends e.a_2 {
    public final InterstitialManager.AdCloseCallback closeCallback;
    public final Context context;

    public InterAdShowAdapter(Context context, InterstitialManager.AdCloseCallback closeCallback) {
        this.context = context;
        this.closeCallback = closeCallback;
    }

    @Override
    public final void f() {
        // Closes through the static closeCallback, not the one held here; the held one only goes
        // to showInterstitial.
        InterstitialManager.closeCallback.onClosed();
    }

    @Override
    public final void g() {
        InterstitialManager.showInterstitial(context, closeCallback);
    }
}
