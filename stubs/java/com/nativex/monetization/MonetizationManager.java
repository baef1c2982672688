// Stand-in for the NativeX SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.nativex.monetization;

import android.app.Activity;

import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

public class MonetizationManager {
    private static RewardListener rewardListener;

    public static void createSession(Activity activity, String appId, String publisherUserId, SessionListener listener) {
        // Fails at once here; NativeX opens the session over the network.
        listener.createSessionCompleted(false, false, "NativeX is not available");
    }

    public static void fetchAd(Activity activity, String placement, OnAdEventV2 listener) {
    }

    public static void showReadyAd(Activity activity, String placement, OnAdEventV2 listener) {
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }
}
