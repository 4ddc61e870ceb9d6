// Stand-in for the Google Mobile Ads SDK: the full-screen content callback (dismissed, failed to show, shown).
package e;

public abstract class a_2 {
    public void f() {
    }

    public void g() {
    }

    public void h() {
    }
}
