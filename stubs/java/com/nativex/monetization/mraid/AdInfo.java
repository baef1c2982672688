// Stand-in for the NativeX SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.nativex.monetization.mraid;

public class AdInfo {
    public String getPlacement() {
        return "";
    }
}
