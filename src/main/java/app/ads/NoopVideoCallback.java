package app.ads;

/**
 * Attached only to ads with video. The callback does nothing.
 */
public final class NoopVideoCallback extends i3.o.a_2 {
    @Override
    public final void a() {
    }
}
