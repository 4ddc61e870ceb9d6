// Stand-in for the Google Mobile Ads SDK: the loader used when building one fails; it loads nothing.
package p3;

public class x2_2 implements NativeLoader {
    public x2_2(y2_2 part) {
    }

    @Override
    public void load(i3.e_2 request) {
    }
}
