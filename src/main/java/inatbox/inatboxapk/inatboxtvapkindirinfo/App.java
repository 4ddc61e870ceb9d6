package inatbox.inatboxapk.inatboxtvapkindirinfo;

import android.app.Application;

/**
 * The application: creates the AppOpenManager once at start.
 */
public class App extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
