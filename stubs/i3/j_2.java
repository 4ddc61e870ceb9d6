// Stand-in for the Google Mobile Ads SDK: a load error, with a code and a message.
package i3;

public class j_2 {
    public final int a;
    public final String b;

    public j_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
