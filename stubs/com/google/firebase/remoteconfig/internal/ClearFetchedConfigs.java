// Stand-in for the remote config client: the step after activation, which clears the fetched values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ClearFetchedConfigs implements SuccessContinuation<ConfigContainer, Void> {

    private final FirebaseRemoteConfig config;

    public ClearFetchedConfigs(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Void> then(ConfigContainer activated) {
        config.fetchedConfigsCache.put(null, false);
        return Tasks.forResult(null);
    }
}
