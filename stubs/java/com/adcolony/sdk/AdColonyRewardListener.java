// Stand-in for the AdColony SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
