/*
 * Wraps a single openMainScreen call on the held AppcompactActivity in a Runnable, so a caller can
 * run it later.
 */
package app.ads;

import com.sk.SDKX.AppcompactActivity;

/**
 * Opens the main screen when run.
 */
public final class AdDisplayRunnable implements Runnable {
    public final AppcompactActivity activity;

    public AdDisplayRunnable(AppcompactActivity appcompactActivity) {
        this.activity = appcompactActivity;
    }

    @Override
    public final void run() {
        activity.openMainScreen();
    }
}
