// Stand-in for the Supersonic SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class Supersonic {
    private RewardedVideoListener rewardedVideoListener;
    private OfferwallListener offerwallListener;

    public void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * Both inits fail at once through the listener; the real SDK loads ads and reports success or
     * failure later.
     */
    public void initRewardedVideo(Activity activity, String appKey, String userId) {
        rewardedVideoListener.onRewardedVideoInitFail(new SupersonicError("Supersonic is not available"));
    }

    public void initOfferwall(Activity activity, String appKey, String userId) {
        offerwallListener.onOfferwallInitFail(new SupersonicError("Supersonic is not available"));
    }

    public boolean isRewardedVideoAvailable() {
        return false;
    }

    public boolean isOfferwallAvailable() {
        return false;
    }

    public void showRewardedVideo() {
    }

    public void showOfferwall() {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }
}
