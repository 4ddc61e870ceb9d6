// Stand-in for the remote config client: the config settings.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {

    public final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    public static final class Builder {
        /**
         * Defaults to 0 here; the SDK's default is twelve hours.
         */
        private long minimumFetchInterval;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
