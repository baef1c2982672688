/*
 * Base for the Robolectric tests. The backend is started before each test class. Static helpers
 * create accounts, credit points through the backend, open MainContainer, and press rows of its
 * lists.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** What the tests share: the backend stand-in, a fresh account, the main screen and its offers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.ensureRunning();
    }

    /** Signs up a new account on the backend and keeps it as the app's saved account. */
    static JSONObject account() throws Exception {
        // nanoTime keeps each username and email unique, so repeated runs never reuse an existing
        // account.
        String name = "user" + System.nanoTime();
        String json = Backend.post("account/signup.php",
                "username=" + name + "&fullname=Test+User&email=" + name + "@example.com&password=secret");
        assertTrue(App.getInstance().authorize(json));
        return new JSONObject(json);
    }

    static void award(int points) throws Exception {
        // Credits points on the backend directly for the saved account's email, without going
        // through the app.
        Backend.post("get/award.php", "email=" + App.getInstance().getEmail() + "&points=" + points + "&type=Test&date=");
    }

    static MainContainer main() throws Exception {
        final MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        // Returns once the fragment manager holds two fragments, which tests then find by type.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 2);
        return main;
    }

    static <T extends Fragment> T fragment(MainContainer main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    /** Presses the button of a row as the user does. */
    static void press(Fragment fragment, int position) {
        ListView list = fragment.getView().findViewById(R.id.listView);
        // Builds a fresh row view for the position rather than using one on screen, then clicks
        // its button, which runs the listener the adapter attaches.
        list.getAdapter().getView(position, null, list).findViewById(R.id.earn_Btn).performClick();
    }

    static void pressOffer(FragmentOffers offers, String title) {
        // Rows follow the order of Config.titles, so a title's index is its row position.
        press(offers, Arrays.asList(Config.titles).indexOf(title));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        Backend.waitFor(condition);
    }
}
