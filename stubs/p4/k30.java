// Stand-in for the Google Mobile Ads SDK: the native ad a loader delivers; its headline is its ad unit id.
package p4;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class k30 extends w3.b_2 {
    public final Assets a;
    public final Image c;
    private final p3.u2_2 mediaContent = new p3.u2_2();

    public k30(String adUnitId) {
        this.a = new Assets(adUnitId);
        this.c = null;
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public p3.u2_2 d() {
        return mediaContent;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    public static class Assets {
        private final String headline;

        Assets(String headline) {
            this.headline = headline;
        }

        public String s() throws RemoteException {
            return headline;
        }
    }

    public static class Image {
        public final Drawable b;

        public Image(Drawable drawable) {
            this.b = drawable;
        }
    }
}
