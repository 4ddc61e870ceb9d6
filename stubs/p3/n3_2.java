// Stand-in for the Google Mobile Ads SDK: the wrapper that hands an ad listener to a native ad loader.
package p3;

public class n3_2 {
    public final i3.c_2 a;

    public n3_2(i3.c_2 listener) {
        this.a = listener;
    }
}
