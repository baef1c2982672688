/*
 * Checks the two Firebase services. A data message must broadcast its points locally and post a
 * notification titled with Config.Push_Title that opens Startup. A message without points must
 * still update the notification text. A token refresh must broadcast the current instance token.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class FirebaseTest extends AppTest {

    /**
     * A one-slot array lets the anonymous receiver store the last intent it got.
     */
    private final Intent[] received = new Intent[1];

    private void listen(String action) {
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(action));
    }

    @Test
    public void pushMessageUpdatesPointsAndNotifies() {
        listen("pointsUpdated");
        Map<String, String> data = new HashMap<>();
        data.put("points", "42");
        data.put("message", "You earned 42 points");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Local broadcasts are delivered through the main looper, so it is idled before received
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, received[0].getIntExtra("points", 0));

        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // The title, text and content intent's target activity are read from the first
        // notification the shadow returns.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Config.Push_Title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You earned 42 points", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Startup.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The second message has no points entry; only its notification text is checked, not any
        // broadcast.
        data.remove("points");
        data.put("message", "News without points");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("News without points", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tokenRefreshBroadcastsTheToken() {
        listen("tokenRegistrationComplete");
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(received[0].getStringExtra("firebaseGcmToken"));
        // The broadcast token must equal the one FirebaseInstanceId reports at this point.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), received[0].getStringExtra("firebaseGcmToken"));
    }
}
