// Stand-in for the Google Mobile Ads SDK: the call that makes a native ad loader builder for an ad unit.
package p3;

import android.content.Context;

public class i_2 {
    private final String adUnitId;

    public i_2(l_2 client, Context context, String adUnitId, p4.r00 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public e0_2 d(Context context, boolean flag) {
        return new e0_2(adUnitId);
    }
}
