// Stand-in for Glide's entry point: with(context) gives a request manager, as does get(context)'s retriever.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static Glide get(Context context) {
        return new Glide();
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }
}
