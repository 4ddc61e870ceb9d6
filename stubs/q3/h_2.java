// Stand-in for the remote config client: the step after activation, which clears the fetched values.
package q3;

import c5.h_3;
import c5.i_2;

public final class h_2 implements h_3<f7.e_2, Void> {

    private final e7.a_2 config;

    // The int picks the step in the original; there is only this one here.
    public h_2(e7.a_2 config, int step) {
        this.config = config;
    }

    @Override
    public i_2<Void> a(f7.e_2 activated) {
        return config.c.e(null, false).o();
    }
}
