// Stand-in for Glide's singleton, reached by its shrunk name: e(context) and b(context).v.c(context).
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    public final l_2 v = new l_2();

    public static b_2 b(Context context) {
        return new b_2();
    }

    public static k_2 e(Context context) {
        return new k_2(context);
    }
}
