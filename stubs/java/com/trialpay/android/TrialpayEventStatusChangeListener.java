// Stand-in for the TrialPay SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.trialpay.android;

public interface TrialpayEventStatusChangeListener {
    void statusChanged(TrialpayEvent event, TPEventStatus status);
}
