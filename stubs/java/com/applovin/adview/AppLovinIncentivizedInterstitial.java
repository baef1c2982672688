// Stand-in for the AppLovin SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.applovin.adview;

import android.content.Context;

public class AppLovinIncentivizedInterstitial {
    private String userIdentifier;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    /**
     * This never calls the listener, unlike AppLovin.
     */
    public void preload(Object adLoadListener) {
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    public void show(Context context) {
    }
}
