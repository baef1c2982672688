// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.os;

import android.content.Context;

public interface PointsEarnNotify {
    void onPointEarn(Context context, EarnPointsOrderList list);
}
