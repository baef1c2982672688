// Stand-in for the AdColony SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /**
     * This answers synchronously here, but the real SDK answers later.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
        return true;
    }
}
