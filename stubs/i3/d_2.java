// Stand-in for the Google Mobile Ads SDK: the native ad loader.
package i3;

import android.content.Context;

public class d_2 {
    private final p3.NativeLoader loader;

    public d_2(Context context, p3.NativeLoader loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.load(request);
    }
}
