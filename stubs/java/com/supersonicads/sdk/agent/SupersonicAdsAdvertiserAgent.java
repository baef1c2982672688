// Stand-in for the Supersonic SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.supersonicads.sdk.agent;

import android.content.Context;

public class SupersonicAdsAdvertiserAgent {
    private static final SupersonicAdsAdvertiserAgent instance = new SupersonicAdsAdvertiserAgent();

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return instance;
    }

    public void reportAppStarted(Context context) {
    }
}
