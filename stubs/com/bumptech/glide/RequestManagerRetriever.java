// Stand-in for Glide's request manager retriever: get(context) gives a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManagerRetriever {
    public RequestManager get(Context context) {
        return new RequestManager(context);
    }
}
