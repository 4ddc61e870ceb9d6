// Stand-in for the Google Mobile Ads SDK: the ad request.
package i3;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
