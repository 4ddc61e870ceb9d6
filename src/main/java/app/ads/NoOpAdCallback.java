package app.ads;

/**
 * Its body is empty, so events sent to this callback are ignored.
 */
public final class NoOpAdCallback extends i3.o.a_2 {
    @Override
    public final void a() {
    }

}
