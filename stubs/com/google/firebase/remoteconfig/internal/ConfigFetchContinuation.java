// Stand-in for the remote config client: the fetch step, reading the document at remoteconfig.url.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class ConfigFetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {

    private final ConfigFetchHandler handler;
    private final long minimumIntervalSeconds;

    public ConfigFetchContinuation(ConfigFetchHandler handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    // Fetches into the fetched cache unless the last fetch is newer than the minimum interval (0: always).
    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> stored) throws Exception {
        long now = System.currentTimeMillis();
        long last = handler.lastFetchTimeMillis;
        if (minimumIntervalSeconds > 0 && last != 0 && now - last < minimumIntervalSeconds * 1000L) {
            return stored;
        }
        // Reads any URL from a system property, unlike the SDK, which fetches from the Firebase
        // backend.
        String url = System.getProperty("remoteconfig.url");
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("remoteconfig.url is not set");
        }
        String text;
        try (InputStream in = new URL(url).openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ConfigContainer fetched = new ConfigContainer(new JSONObject(text));
        handler.lastFetchTimeMillis = now;
        return handler.fetchedConfigsCache.put(fetched, true);
    }
}
