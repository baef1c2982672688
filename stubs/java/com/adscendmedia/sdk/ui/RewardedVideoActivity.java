// Stand-in for the AdscendMedia SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RewardedVideoActivity extends Activity {
    public static Intent getIntentForRewardedVideo(Context context, String publisherId, String adwallId, String subId1) {
        return new Intent(context, RewardedVideoActivity.class).putExtra("publisherId", publisherId)
                .putExtra("adwallId", adwallId).putExtra("subId1", subId1);
    }
}
