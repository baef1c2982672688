// Stand-in for the AdColony SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    private boolean confirmationDialog, resultsDialog;
    private AdColonyUserMetadata metadata;

    public AdColonyAdOptions enableConfirmationDialog(boolean enable) {
        confirmationDialog = enable;
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enable) {
        resultsDialog = enable;
        return this;
    }

    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata metadata) {
        this.metadata = metadata;
        return this;
    }
}
