// Stand-in for the remote config client: the config with its fetched and activated values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler(executor, fetchedConfigsCache);
    public volatile FirebaseRemoteConfigSettings configSettings;

    // Stores the settings on the config's executor.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            configSettings = settings;
            return null;
        });
    }

    // The activated values as JSON text, "{}" when nothing is active.
    public String getValuesAsJson() {
        ConfigContainer active = activatedConfigsCache.getBlocking();
        return active == null ? "{}" : active.configsJson.toString();
    }
}
