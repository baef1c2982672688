// Stand-in for the NativeX SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.nativex.monetization.business.reward;

public class Reward {
    public String getRewardName() {
        return "";
    }

    public double getAmount() {
        return 0;
    }

    public String getRewardId() {
        return "";
    }

    public String getPayoutId() {
        return "";
    }
}
