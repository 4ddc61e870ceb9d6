// Stand-in for the Google Mobile Ads SDK: the video controller (b is set only for video).
package i3;

public class o {
    public final Object a = new Object();
    public Object b;
    private a_2 callbacks;

    public void a(a_2 callbacks) {
        synchronized (a) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
