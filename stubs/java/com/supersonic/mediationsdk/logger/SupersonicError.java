// Stand-in for the Supersonic SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
    private final String message;

    public SupersonicError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
