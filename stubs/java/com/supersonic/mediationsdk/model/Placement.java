// Stand-in for the Supersonic SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.supersonic.mediationsdk.model;

public class Placement {
    public String getRewardName() {
        return "";
    }

    public int getRewardAmount() {
        return 0;
    }
}
