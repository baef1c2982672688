// Stand-in for the AppLovin SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdVideoPlaybackListener listener;

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        this.listener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show() {
    }

    public void dismiss() {
    }
}
