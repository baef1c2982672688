// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.os;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PointsManager {
    private static final PointsManager instance = new PointsManager();
    private final Set<PointsChangeNotify> changeNotifies = new HashSet<>();
    private final Set<PointsEarnNotify> earnNotifies = new HashSet<>();

    public static PointsManager getInstance(Context context) {
        return instance;
    }

    public void registerNotify(PointsChangeNotify notify) {
        changeNotifies.add(notify);
    }

    public void unRegisterNotify(PointsChangeNotify notify) {
        changeNotifies.remove(notify);
    }

    public void registerPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.add(notify);
    }

    public void unRegisterPointsEarnNotify(PointsEarnNotify notify) {
        earnNotifies.remove(notify);
    }

    /**
     * Adds nothing and returns false; Adxmi adds to the stored balance.
     */
    public boolean awardPoints(int points) {
        return false;
    }

    public boolean spendPoints(int points) {
        return false;
    }
}
