// Stand-in for Glide's request manager retriever: c(context) gives a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class l_2 {
    public k_2 c(Context context) {
        return new k_2(context);
    }
}
