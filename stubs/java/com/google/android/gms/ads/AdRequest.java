// Stand-in for the AdMob SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
