// Stand-in for the remote config client: an in-memory cache holding one config.
package f7;

import c5.a0_2;
import c5.i_2;
import c5.l_2;

public final class d_2 {

    public a0_2<e_2> c;

    // A task of the stored config (null when none).
    public synchronized i_2<e_2> b() {
        if (c == null) {
            c = l_2.e(null);
        }
        return c;
    }

    // The stored config, or null.
    public synchronized e_2 c() {
        return c == null ? null : c.result();
    }

    // Stores the config (null clears it). The flag is not used here.
    public synchronized i_2<e_2> e(e_2 container, boolean flag) {
        c = l_2.e(container);
        return c;
    }
}
