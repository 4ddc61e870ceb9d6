// Stand-in for Glide's request manager: load(url) starts an image request.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
