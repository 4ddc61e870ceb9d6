// Stand-in for Glide's entry point: Glide.with(context) gives a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    public static k_2 with(Context context) {
        return new k_2(context);
    }
}
