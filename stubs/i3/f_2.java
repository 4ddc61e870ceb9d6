// Stand-in for the Google Mobile Ads SDK: the ad size; h is the banner size.
package i3;

public class f_2 {
    public static final f_2 h = new f_2();

    private f_2() {
    }
}
