// Stand-in for the Google Mobile Ads SDK: what a built native ad loader and the fallback x2_2 have in common.
package p3;

public interface NativeLoader {
    void load(i3.e_2 request);
}
