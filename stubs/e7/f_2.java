// Stand-in for the remote config client: the config settings.
package e7;

public final class f_2 {

    public final long a;

    public f_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        // Minimum fetch interval in seconds.
        public long a;
    }
}
