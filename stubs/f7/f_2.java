// Stand-in for the remote config client: the fetch step, reading the document at remoteconfig.url.
package f7;

import c5.b_2;
import c5.i_2;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class f_2 implements b_2<e_2, e_2> {

    private final com.google.firebase.remoteconfig.internal.a_2 handler;
    private final long minimumIntervalSeconds;

    public f_2(com.google.firebase.remoteconfig.internal.a_2 handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    // Fetches into the fetched cache unless the last fetch is newer than the minimum interval (0: always).
    @Override
    public i_2<e_2> a(i_2<e_2> stored) throws Exception {
        long now = System.currentTimeMillis();
        long last = handler.g.b;
        if (minimumIntervalSeconds > 0 && last != 0 && now - last < minimumIntervalSeconds * 1000L) {
            return stored;
        }
        String url = System.getProperty("remoteconfig.url");
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("remoteconfig.url is not set");
        }
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        e_2 fetched = new e_2(new JSONObject(text));
        handler.g.b = now;
        return handler.e.e(fetched, true);
    }
}
