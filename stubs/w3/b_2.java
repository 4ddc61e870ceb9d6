// Stand-in for the Google Mobile Ads SDK: the native ad and its loaded listener.
package w3;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract p3.u2_2 d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public abstract static class c_2 {
        public void a(b_2 ad) {
        }
    }
}
