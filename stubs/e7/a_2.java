// Stand-in for the remote config client: the config with its fetched and activated values.
package e7;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {

    public final Executor b = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public final f7.d_2 c = new f7.d_2();
    public final f7.d_2 d = new f7.d_2();
    public final com.google.firebase.remoteconfig.internal.a_2 e =
            new com.google.firebase.remoteconfig.internal.a_2(b, c);
    public volatile f_2 f;

    // The activated values as JSON text, "{}" when nothing is active.
    public String a() {
        f7.e_2 active = d.c();
        return active == null ? "{}" : active.b.toString();
    }
}
