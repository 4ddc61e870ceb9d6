// Stand-in for the Google Mobile Ads SDK: a native ad's media content.
package p3;

public class u2_2 {
    private final i3.o videoController = new i3.o();

    public i3.o a() {
        return videoController;
    }
}
