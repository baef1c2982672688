// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.video;

import android.content.Context;

public class VideoAdManager {
    private static final VideoAdManager instance = new VideoAdManager();
    private VideoRewardsListener rewardsListener;

    public static VideoAdManager getInstance(Context context) {
        return instance;
    }

    public void registerRewards(VideoRewardsListener listener) {
        rewardsListener = listener;
    }

    public void unRegisterRewards(VideoRewardsListener listener) {
        rewardsListener = null;
    }

    public void requestVideoAd(VideoAdRequestListener listener) {
        listener.onRequestFail(-1);
    }

    public void onDestroy() {
    }
}
