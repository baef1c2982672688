// Stand-in for the SuperRewards SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.playerize.superrewards;

import android.content.Context;

public class SRUserPoints {
    public SRUserPoints(Context context) {
    }

    public boolean updatePoints(String appHash, String uid) {
        return false;
    }

    public int getNewPoints() {
        return 0;
    }

    public int getTotalPoints() {
        return 0;
    }
}
