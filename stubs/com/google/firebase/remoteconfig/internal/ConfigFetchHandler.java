// Stand-in for the remote config client: the fetch handler.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public final class ConfigFetchHandler {

    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    // Time of the last successful fetch in ms, 0 before any.
    public volatile long lastFetchTimeMillis;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
    }
}
