// Stand-in for the Google Mobile Ads SDK: the native ad loader builder.
package p3;

import android.os.RemoteException;

public class e0_2 {
    private final String adUnitId;
    private p4.l30 loadedListener;
    private n3_2 adListener;

    e0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void l1(p4.l30 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void z1(n3_2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public NativeLoader c() throws RemoteException {
        final String id = adUnitId;
        final p4.l30 loaded = loadedListener;
        final n3_2 failed = adListener;
        return request -> i3.Loads.deliver(() -> {
            if (i3.Loads.fills(id)) {
                if (loaded != null) {
                    loaded.a.a(new p4.k30(id));
                }
            } else if (failed != null) {
                failed.a.c(i3.Loads.noFill(id));
            }
        });
    }
}
