// Stand-in for the AdscendMedia SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MarketResearchActivity extends Activity {
    public static final String SUB_ID2 = "sub_id2";
    public static final String SUB_ID3 = "sub_id3";
    public static final String SUB_ID4 = "sub_id4";

    public static Intent getIntentForMarketResearch(Context context, String publisherId, String adwallId, String subId1) {
        return new Intent(context, MarketResearchActivity.class).putExtra("publisherId", publisherId)
                .putExtra("adwallId", adwallId).putExtra("subId1", subId1);
    }
}
