// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android;

import android.content.Context;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public void init(String appId, String appSecret) {
    }
}
