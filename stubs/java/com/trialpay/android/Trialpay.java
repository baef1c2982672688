// Stand-in for the TrialPay SDK, which can't be had here: it reports that no ad or offer is available and credits nothing.
package com.trialpay.android;

import android.content.Context;

public class Trialpay {
    static EventListener eventListener;

    public static void initApp(Context context, String appKey, String sid) {
    }

    public static TrialpayEvent createEvent(String name) {
        return new TrialpayEvent(name);
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public interface EventListener {
        boolean shouldOpen(TrialpayEvent event);

        void openFlow(TrialpayEvent event, String url);

        void onClosed(TrialpayEvent event);

        void onUnavailable(TrialpayEvent event);
    }
}
