// Stand-in for the Google Mobile Ads SDK: the ad listener (failed, loaded, clicked).
package i3;

public abstract class c_2 {
    public void c(j_2 error) {
    }

    public void e() {
    }

    public void N() {
    }
}
