// Stand-in for the TrialPay SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.trialpay.android;

public class TrialpayEvent {
    private final String name;
    private TrialpayEventStatusChangeListener statusListener;

    TrialpayEvent(String name) {
        this.name = name;
    }

    public void setOnStatusChange(TrialpayEventStatusChangeListener listener) {
        statusListener = listener;
    }

    public void fire() {
        if (Trialpay.eventListener != null) {
            Trialpay.eventListener.onUnavailable(this);
        }
    }
}
