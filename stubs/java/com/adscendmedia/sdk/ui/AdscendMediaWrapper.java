// Stand-in for the AdscendMedia SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adscendmedia.sdk.ui;

import com.adscendmedia.sdk.util.JsonArrayRequestListener;

public class AdscendMediaWrapper {
    public static void getTransactionList(String publisherId, String adwallId, String subId1, JsonArrayRequestListener listener) {
        listener.onFailure("AdscendMedia is not available");
    }
}
