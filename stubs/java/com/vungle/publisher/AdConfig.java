// Stand-in for the Vungle SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.vungle.publisher;

public class AdConfig {
    private boolean incentivized;
    private String userId, cancelTitle, cancelBody, cancelClose, cancelKeepWatching;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setIncentivizedUserId(String userId) {
        this.userId = userId;
    }

    public void setIncentivizedCancelDialogTitle(String text) {
        cancelTitle = text;
    }

    public void setIncentivizedCancelDialogBodyText(String text) {
        cancelBody = text;
    }

    public void setIncentivizedCancelDialogCloseButtonText(String text) {
        cancelClose = text;
    }

    public void setIncentivizedCancelDialogKeepWatchingButtonText(String text) {
        cancelKeepWatching = text;
    }
}
