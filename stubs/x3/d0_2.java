// Stand-in for the remote config client: the step that stores the settings on the config.
package x3;

import java.util.concurrent.Callable;

public final class d0_2 implements Callable<Void> {

    private final e7.a_2 config;
    private final e7.f_2 settings;

    // The int picks the step in the original; there is only this one here.
    public d0_2(e7.a_2 config, e7.f_2 settings, int step) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f = settings;
        return null;
    }
}
