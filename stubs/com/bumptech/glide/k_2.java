// Stand-in for Glide's request manager: load(url) and j(url) start an image request.
package com.bumptech.glide;

import android.content.Context;

public final class k_2 {
    public final Context context;

    public k_2(Context context) {
        this.context = context;
    }

    public h_2 load(String url) {
        return new h_2(url);
    }

    public h_2 j(String url) {
        return load(url);
    }
}
