// Stand-in for the AdColony SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adcolony.sdk;

public class AdColonyReward {
    public String getRewardName() {
        return "";
    }

    public int getRewardAmount() {
        return 0;
    }
}
