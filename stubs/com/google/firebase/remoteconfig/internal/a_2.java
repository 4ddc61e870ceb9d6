// Stand-in for the remote config client: the fetch handler.
package com.google.firebase.remoteconfig.internal;

import android.os.Bundle;

import java.util.concurrent.Executor;

public final class a_2 {

    public final Executor c;
    public final f7.d_2 e;
    public final Metadata g = new Metadata();

    public a_2(Executor executor, f7.d_2 fetchedCache) {
        this.c = executor;
        this.e = fetchedCache;
    }

    public static final class Metadata {
        public final Bundle a = new Bundle();
        // Time of the last successful fetch in ms, 0 before any.
        public volatile long b;
    }
}
