// Stand-in for the AppLovin SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.applovin.sdk;

public interface AppLovinAd {
    long getAdIdNumber();
}
