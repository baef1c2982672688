// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.os;

public interface PointsChangeNotify {
    void onPointBalanceChange(int pointBalance);
}
