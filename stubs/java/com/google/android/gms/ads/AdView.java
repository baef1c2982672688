// Stand-in for the AdMob SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Requests nothing here, so the listener is never called, unlike AdMob.
     */
    public void loadAd(AdRequest request) {
    }
}
