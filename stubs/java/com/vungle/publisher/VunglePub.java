// Stand-in for the Vungle SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Always false here; Vungle returns true once an ad is ready.
     */
    public boolean isAdPlayable() {
        return false;
    }

    public void playAd(AdConfig config) {
    }
}
