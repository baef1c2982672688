package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dorreren.easycasz.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        waitFor(() -> (next[0] = shadowOf(startup).getNextStartedActivity()) != null);
        assertTrue(startup.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void offlineShowsNetworkErrorAndExits() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Startup startup = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please check your network connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startup.isFinishing());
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
        App.getInstance().sharedPrefs.edit().putString("accessToken", "stale").commit();
        assertEquals(LoginContainer.class.getName(), next(start()));
    }
}
