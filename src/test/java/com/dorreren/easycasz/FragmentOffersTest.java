/*
 * Drives the offers list in MainContainer against the running backend, with a fresh account per
 * test. It covers: the row count and pictures; the reward sizes stored after registration; daily
 * check-in; sharing and copying an invite token; invitation codes; each offer wall or video
 * screen; offer-wall credits; and the rate prompt. Balances are read back from the backend, and
 * dialogs and toasts are read from Robolectric shadows after waiting on the main looper.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;
import com.dorreren.easycasz.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class FragmentOffersTest extends AppTest {

    /**
     * Set by open, which each test calls after account, so the screen starts with the new account
     * saved.
     */
    private MainContainer main;
    private FragmentOffers offers;

    private void open() throws Exception {
        main = main();
        offers = fragment(main, FragmentOffers.class);
    }

    private static int points() throws Exception {
        // The backend answers gtuspo.php with the bare balance as text, parsed here as an int.
        return Integer.parseInt(Backend.post("get/gtuspo.php", "email=" + App.getInstance().getEmail()));
    }

    private static AlertDialog dialogTitled(final String title) throws Exception {
        // Waits until the newest alert dialog carries this title, since dialogs appear only after
        // backend replies arrive.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String inviteToken() throws Exception {
        String email = App.getInstance().getEmail();
        // The verifier is built as FragmentRewards builds it: the MD5 of the email, request type,
        // extra value NULL and key, joined by colons.
        String verifier = Utils.md5(email + ":Get Invite Token:NULL:" + Config.AppSecretKey);
        String json = Backend.post("get/request.php", "email=" + email + "&type=Get+Invite+Token&extra=NULL&verifier=" + verifier);
        return new org.json.JSONObject(json).getString("token");
    }

    /** Answers the permission request that is open, as the user does who denies it. */
    private void denyPermission() {
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_PHONE_STATE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED});
        // Calls Activity's hidden dispatchActivityResult by reflection, with the who string for
        // permission requests and the last request's code, so the activity's permission callback
        // runs.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, shadowOf(main).getLastRequestedPermission().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                ClassParameter.from(String.class, "test"));
    }

    @Test
    public void listShowsElevenOffersWithPictures() throws Exception {
        account();
        open();
        ListView list = (ListView) offers.getView().findViewById(R.id.listView);
        // Eleven rows, one per entry of Config.titles; row 10 is the last.
        assertEquals(11, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(10, null, list);
        assertEquals("Input Invitation Code", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.content_image)).getDrawable());
    }

    @Test
    public void fcmRegistrationStoresRewardSizesAndPoints() throws Exception {
        account();
        // The 12 points are not asserted; the test checks that the reward sizes stored after
        // startup replace the defaults 10, 50 and 20 with 20, 100 and 50.
        award(12);
        open();
        // The wait is on the check-in size because it arrives asynchronously after the screen
        // opens.
        waitFor(() -> App.getInstance().sharedPrefs.getInt("daily_checkin_reward", 0) == 20);
        assertEquals(100, App.getInstance().sharedPrefs.getInt("friend_invite_reward", 0));
        assertEquals(50, App.getInstance().sharedPrefs.getInt("input_token_reward", 0));
    }

    @Test
    public void dailyCheckInCreditsOncePerDay() throws Exception {
        account();
        open();
        pressOffer(offers, "Daily Check-In");
        // The first check-in credits 20, the stored size, not the default 10.
        dialogTitled("Great!");
        assertEquals(20, points());

        pressOffer(offers, "Daily Check-In");
        // A second press the same day shows a different dialog and leaves the balance at 20.
        dialogTitled("Already completed for today");
        assertEquals(20, points());

        String email = App.getInstance().getEmail();
        // A request whose verifier does not match gets this exact JSON error.
        String answer = Backend.post("get/request.php", "email=" + email + "&type=Daily+Check-In&extra=NULL&verifier=wrong");
        assertEquals("{\"error\":true,\"error_msg\":\"Invalid request\"}", answer);
    }

    @Test
    public void inviteFriendsSharesAndCopiesToken() throws Exception {
        account();
        String token = inviteToken();
        open();
        pressOffer(offers, "Invite Friends");
        AlertDialog dialog = dialogTitled("Invite Friends");
        dialog.findViewById(R.id.btn_invite).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The started activity is a chooser wrapping the share intent, and that intent's text must
        // contain the account's token.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(token));

        // Cleared so dialogTitled waits for the new dialog instead of returning the one already
        // shown.
        ShadowAlertDialog.reset();
        pressOffer(offers, "Invite Friends");
        dialogTitled("Invite Friends").findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Token copied to clipboard.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationCodeCreditsBothOnceAndNeverOwnToken() throws Exception {
        account();
        String friendEmail = App.getInstance().getEmail();
        String friendToken = inviteToken();
        account();
        String ownToken = inviteToken();
        open();

        // Four attempts in order: empty, own token, friend's token, then the friend's token again,
        // each matched to the toast at the same index. Only the third credits points: 50 to this
        // account and 100 in total to the friend.
        String[] tokens = {"", ownToken, friendToken, friendToken};
        String[] toasts = {"Enter your friend's token", "You can't use your own invitation token",
                "Congratulations, you have been awarded 50 points!", "You have already used an invitation token"};
        for (int i = 0; i < tokens.length; i++) {
            // Reset so that waitFor matches this attempt's toast, not the previous one.
            ShadowToast.reset();
            pressOffer(offers, "Input Invitation Code");
            AlertDialog dialog = dialogTitled("Input Invitation Token");
            ((EditText) dialog.findViewById(R.id.invitation_token)).setText(tokens[i]);
            dialog.findViewById(R.id.btn_redeem).performClick();
            final String toast = toasts[i];
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(50, points());
        // The friend's balance comes back as text, hence the string comparison.
        assertEquals("100", Backend.post("get/gtuspo.php", "email=" + friendEmail));
    }

    @Test
    public void offerWallsAndVideosReachTheirStandIns() throws Exception {
        account();
        open();
        pressOffer(offers, "SuperSonic OfferWall");
        // These two walls answer a press with the same loading toast.
        assertEquals("Loading....Try after Sometime !", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pressOffer(offers, "NativeX OfferWall");
        assertEquals("Loading....Try after Sometime !", ShadowToast.getTextOfLatestToast());

        pressOffer(offers, "TrialPay OfferWall");
        // This wall is checked through the line it logs under its tag.
        assertTrue(ShadowLog.getLogsForTag("Trialpay_debug").stream().anyMatch(l -> l.msg.equals("Event not available")));

        pressOffer(offers, "CPAlead OfferWall");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // This wall opens a web page through an ACTION_VIEW intent instead of an in-app screen.
        assertTrue(browser.getDataString().startsWith("https://cpalead.com/"));

        // Answers the permission request opened earlier as denied, before the walls that need
        // READ_PHONE_STATE are tried.
        denyPermission();
        for (String wall : new String[]{"Adxmi OfferWall", "AdscendMedia OfferWall"}) {
            ShadowToast.reset();
            pressOffer(offers, wall);
            // Each press without the permission shows this toast and requests READ_PHONE_STATE
            // again, which is denied before the next wall.
            assertEquals("Only grant the permission, can you start the mission!", ShadowToast.getTextOfLatestToast());
            assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            denyPermission();
        }
        // Once the permission is granted, the same wall opens its offers activity instead of the
        // toast.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        pressOffer(offers, "AdscendMedia OfferWall");
        assertEquals(OffersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        pressOffer(offers, "Watch Videos");
        assertEquals(RewardedVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offerwallCreditAwardsOnlyTheNewPart() throws Exception {
        account();
        open();
        // A credit of 30 with a total of 30 awards all 30.
        offers.onOfferwallAdCredited(30, 30, true);
        waitFor(() -> "30 points awarded for SuperSonic OfferWall Credit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, points());

        ShadowToast.reset();
        // A credit of 0 with the same total awards nothing, and 5 more with a total of 35 awards
        // only 5, so the backend balance ends at 35.
        offers.onOfferwallAdCredited(0, 30, true);
        offers.onOfferwallAdCredited(5, 35, true);
        waitFor(() -> "5 points awarded for SuperSonic OfferWall Credit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(35, points());
    }

    @Test
    public void ratePromptShowsOnALaunchADayAfterTheFirst() throws Exception {
        account();
        open();
        // No rate prompt appears on the first launch.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null
                && Config.rate_title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // Moves the stored first launch back two days (172,800,000 ms); commit writes it
        // synchronously, before the next open.
        main.getSharedPreferences("apprate_prefs", 0).edit()
                .putLong("date_first_launch", System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L).commit();
        open();
        dialogTitled(Config.rate_title).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dorreren.easycasz", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
