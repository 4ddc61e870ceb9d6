// Stand-in for the remote config component: gives the default config, one per process.
package e7;

public final class g_2 {

    private a_2 config;

    public synchronized a_2 d() {
        if (config == null) {
            config = new a_2();
        }
        return config;
    }
}
