/*
 * Checks where the startup screen routes. No network shows a dialog, no saved account leads to
 * login, a saved account leads to main, and a replaced access token leads back to login. start
 * builds the screen and advances two simulated seconds for its delayed work. next then waits for
 * the started intent and requires that the startup screen is finishing.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dorreren.easycasz.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartupTest extends AppTest {

    private Startup start() {
        Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return startup;
    }

    private String next(final Startup startup) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls because the next screen may be started only after background work completes.
        waitFor(() -> (next[0] = shadowOf(startup).getNextStartedActivity()) != null);
        assertTrue(startup.isFinishing());
        return next[0].getComponent().getClassName();
    }

    /**
     * Clears the shadow ConnectivityManager's active network and returns the previous value so a
     * test can restore it later.
     */
    private static NetworkInfo offline() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return online;
    }

    @Test
    public void offlineShowsNetworkErrorAndExits() {
        offline();
        Startup startup = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your network connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button exits the app instead of opening settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startup.isFinishing());
    }

    @Test
    public void offlineChecksAgainAfterNetworkSettingsButNotAfterLeaving() throws Exception {
        NetworkInfo online = offline();
        ActivityController<Startup> controller = Robolectric.buildActivity(Startup.class).setup();
        // Finishing before the two-second delay passes must stop the delayed network check, so no
        // dialog may appear.
        controller.get().finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());

        controller = Robolectric.buildActivity(Startup.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must open Wi-Fi settings for a result, so coming back triggers the
        // network check again.
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
        // Restores the network before the result arrives so the repeated check passes.
        shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        // A cancelled result still leads to a new check, since the routing does not depend on the
        // result code.
        shadowOf(controller.get()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginContainer.class.getName(), next(controller.get()));
    }

    @Test
    public void noAccountGoesToLogin() throws Exception {
        assertEquals(LoginContainer.class.getName(), next(start()));
    }

    @Test
    public void savedAccountIsAuthorizedAndGoesToMain() throws Exception {
        account();
        assertEquals(MainContainer.class.getName(), next(start()));
    }

    @Test
    public void wrongAccessTokenIsRefusedAndGoesToLogin() throws Exception {
        account();
        // commit writes the replaced token synchronously, so the startup screen built next reads
        // stale, which must be refused.
        App.getInstance().sharedPrefs.edit().putString("accessToken", "stale").commit();
        assertEquals(LoginContainer.class.getName(), next(start()));
    }
}
