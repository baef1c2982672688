// Stand-in for the Adxmi SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package net.adxmi.android.os;

import android.content.Context;

public class OffersManager {
    private static final OffersManager instance = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return instance;
    }

    public void showOffersWall() {
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }
}
