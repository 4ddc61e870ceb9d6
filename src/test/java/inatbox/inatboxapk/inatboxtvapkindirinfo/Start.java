package inatbox.inatboxapk.inatboxtvapkindirinfo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: runs the app from its launcher activity with stubs/remote-config.json (or
 * -Dremoteconfig.url) and prints what the screen shows once it has settled.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String url = System.getProperty("remoteconfig.url", new File("stubs/remote-config.json").toURI().toString());
        System.setProperty("remoteconfig.url", url);
        AppRunner app = new AppRunner().launch().waitFor(2000);
        System.out.println(app.describe());
    }
}
