// Stand-in for the NativeX SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.nativex.monetization.communication;

import com.nativex.monetization.business.reward.Reward;

public class RedeemRewardData {
    public String[] getReceipts() {
        return new String[0];
    }

    public Reward[] getRewards() {
        return new Reward[0];
    }
}
