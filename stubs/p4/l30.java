// Stand-in for the Google Mobile Ads SDK: the wrapper that hands a native-ad-loaded listener to a loader.
package p4;

public class l30 {
    public final w3.b_2.c_2 a;

    public l30(w3.b_2.c_2 listener) {
        this.a = listener;
    }
}
