// Stand-in for the remote config client: an in-memory cache holding one config.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {

    public Task<ConfigContainer> cachedContainerTask;

    // A task of the stored config (null when none).
    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.forResult(null);
        }
        return cachedContainerTask;
    }

    // The stored config, or null.
    public synchronized ConfigContainer getBlocking() {
        return cachedContainerTask == null ? null : cachedContainerTask.getResult();
    }

    // Stores the config (null clears it). The flag is not used here.
    public synchronized Task<ConfigContainer> put(ConfigContainer container, boolean updateInMemoryConfigContainer) {
        cachedContainerTask = Tasks.forResult(container);
        return cachedContainerTask;
    }
}
