// Stand-in for the app object: the default app, which hands out its components.
package k6;

public final class d_2 {

    private static final d_2 DEFAULT = new d_2();

    private final e7.g_2 remoteConfigComponent = new e7.g_2();

    public static d_2 c() {
        return DEFAULT;
    }

    // The component of the given type; the remote config component is the only one.
    public <T> T b(Class<T> type) {
        if (type != e7.g_2.class) {
            throw new IllegalArgumentException("No component " + type.getName());
        }
        return type.cast(remoteConfigComponent);
    }
}
