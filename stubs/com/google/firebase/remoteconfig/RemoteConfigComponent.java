// Stand-in for the remote config component: gives the default config, one per process.
package com.google.firebase.remoteconfig;

public final class RemoteConfigComponent {

    private FirebaseRemoteConfig config;

    public synchronized FirebaseRemoteConfig getDefault() {
        if (config == null) {
            config = new FirebaseRemoteConfig();
        }
        return config;
    }
}
