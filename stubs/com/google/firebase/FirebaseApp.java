// Stand-in for the Firebase app object: the default app, which hands out its components.
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {

    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    // The component of the given type; the remote config component is the only one.
    public <T> T get(Class<T> type) {
        if (type != RemoteConfigComponent.class) {
            throw new IllegalArgumentException("No component " + type.getName());
        }
        return type.cast(remoteConfigComponent);
    }
}
