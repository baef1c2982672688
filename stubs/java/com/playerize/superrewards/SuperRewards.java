// Stand-in for the SuperRewards SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.playerize.superrewards;

import android.app.Activity;
import android.content.res.Resources;

public class SuperRewards {
    public SuperRewards(Resources resources, String packageName) {
    }

    public void showOffers(Activity activity, String appHash, String uid) {
    }
}
