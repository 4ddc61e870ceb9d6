// Stand-in for the Google Mobile Ads SDK: the interstitial load callback (c loaded, b failed).
package s3;

public abstract class b_2 {
    public void c(Object ad) {
    }

    public void b(i3.j_2 error) {
    }
}
