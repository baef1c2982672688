// Stand-in for the NativeX SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.nativex.monetization.listeners;

import com.nativex.monetization.communication.RedeemRewardData;

public interface RewardListener {
    void onRedeem(RedeemRewardData data);
}
