/*
 * Covers the main screen's drawer header, drawer and toolbar actions, exit dialog on back, tab
 * swiping, recreation, points broadcast and reward redemption. openMain runs before each test and
 * calls account and award(30) before building the screen, so the header starts at 30 points. The
 * header and pointsShown helpers read the first navigation header view.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreren.easycasz.app.App;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

public class MainContainerTest extends AppTest {

    private MainContainer main;

    @Before
    public void openMain() throws Exception {
        account();
        award(30);
        main = main();
    }

    private NavigationView nav() {
        return (NavigationView) main.findViewById(R.id.nav_view);
    }

    private String header(int id) {
        return ((TextView) nav().getHeaderView(0).findViewById(id)).getText().toString();
    }

    /**
     * Polls instead of asserting once, because the points text can change after the screen is
     * already shown.
     */
    private void pointsShown(final int points) throws Exception {
        waitFor(() -> header(R.id.user_points).equals("Points: " + points));
    }

    /** Opens the screen that the main screen started and returns its text. */
    private String startedText(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so later checks in the same test
        // see only activities started after this call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void headerShowsAccountPointsAndPicture() throws Exception {
        assertEquals("Test User", header(R.id.user_name));
        pointsShown(30);
        assertNotNull(((ImageView) nav().getHeaderView(0).findViewById(R.id.user_profile)).getDrawable());
        // The pager holds two pages, the Offers and Rewards tabs used by the swipe test.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void drawerOpensAboutAndLogsOut() {
        nav().getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(main.getString(R.string.about_text), startedText(About.class));

        nav().getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(Startup.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout the app's id reads 0.
        assertEquals(0, App.getInstance().getId());
    }

    @Test
    public void toolbarOpensHelp() {
        shadowOf(main).clickMenuItem(R.id.action_help);
        assertEquals(main.getString(R.string.help_text), startedText(Help.class));
    }

    @Test
    public void backAsksBeforeExit() {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the positive button's click run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void swipeChangesTabAndSlidesBackground() {
        ImageView background = (ImageView) main.findViewById(R.id.bgImage);
        // Swipe and getCurrentTab are static on MainContainer. A step of 1 moves from Offers to
        // Rewards and shifts the background left, to a negative translationX.
        MainContainer.Swipe(1);
        // Advances one simulated second so the page change and background slide finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Rewards", MainContainer.getCurrentTab());
        assertEquals("Rewards", MainContainer.actionBar.getTitle());
        assertTrue(background.getTranslationX() < 0);

        MainContainer.Swipe(-1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Offers", MainContainer.getCurrentTab());
        // A 0.5 pixel tolerance allows for float rounding as the background slides back to 0.
        assertEquals(0f, background.getTranslationX(), 0.5f);
    }

    @Test
    public void recreatedScreenSelectsTheFragmentsItShowsAndUnregistersItsCallbacks() throws Exception {
        // Reads the Application's private list of lifecycle callbacks by reflection. Its size
        // before building a second screen must match its size after that screen is destroyed.
        List<?> callbacks = ReflectionHelpers.getField(main.getApplication(), "mActivityLifecycleCallbacks");
        int registered = callbacks.size();
        ActivityController<MainContainer> controller = Robolectric.buildActivity(MainContainer.class).setup();
        controller.recreate();
        // After recreate, both entries of the screen's private fragments list must be attached to
        // the recreated activity.
        List<Fragment> fragments = ReflectionHelpers.getField(controller.get(), "fragments");
        assertTrue(fragments.get(0).isAdded() && fragments.get(1).isAdded());
        controller.pause().stop().destroy();
        assertEquals(registered, callbacks.size());
    }

    @Test
    public void pointsUpdatedBroadcastUpdatesHeader() throws Exception {
        // A local broadcast with action pointsUpdated and an int extra points must update the
        // header on its own.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("pointsUpdated").putExtra("points", 77));
        pointsShown(77);
    }

    @Test
    public void redeemNeedsEnoughPoints() throws Exception {
        FragmentRewards rewards = fragment(main, FragmentRewards.class);
        press(rewards, 0);
        // With the 30 points from openMain, the first reward's 1000-point cost is refused.
        waitFor(() -> "Not enough points: you need 1000 and have 30".equals(ShadowToast.getTextOfLatestToast()));

        // 30 plus 1100 gives 1130, enough for the 1000-point reward, which leaves 130 for the
        // header to show.
        award(1100);
        press(rewards, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Redeemed 1000 points"));
        pointsShown(130);
    }
}
