// Stand-in for the AdMob SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
