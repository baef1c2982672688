/*
 * Fills the login screen's four text fields and clicks its sign-up or log-in button. The tests
 * then check the toast text, which screen is started next, and the username or email that App
 * holds afterwards.
 */
package com.dorreren.easycasz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorreren.easycasz.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginContainerTest extends AppTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly built login
     * activity.
     */
    private final LoginContainer login = Robolectric.buildActivity(LoginContainer.class).setup().get();

    private void fill(String fullname, String username, String email, String password) {
        ((EditText) login.findViewById(R.id.fullname)).setText(fullname);
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
    }

    private void opensMain() throws Exception {
        // A one-element array lets the lambda store the intent it polled, since a captured local
        // must be effectively final.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainContainer.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void signUpNeedsEveryFieldThenOpensMain() throws Exception {
        // The nanoTime suffix gives each run a username and email it has not signed up before.
        String name = "signup" + System.nanoTime();
        // The empty username must block sign-up with the missing-field toast.
        fill("New User", "", name + "@example.com", "pw");
        login.findViewById(R.id.btn_signup).performClick();
        assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
        // Confirms the rejected sign-up started no screen before the valid attempt below.
        assertNull(shadowOf(login).getNextStartedActivity());

        fill("New User", name, name + "@example.com", "pw");
        login.findViewById(R.id.btn_signup).performClick();
        opensMain();
        assertEquals(name, App.getInstance().getUsername());
    }

    @Test
    public void logInWithWrongPasswordShowsErrorThenLogsIn() throws Exception {
        String email = account().getString("email");
        // Clears the session so that App's email, checked at the end, has to come from the log-in
        // performed here.
        App.getInstance().logout();
        fill("", "", email, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Incorrect email or password".equals(ShadowToast.getTextOfLatestToast()));

        fill("", "", email, "secret");
        login.findViewById(R.id.btn_login).performClick();
        opensMain();
        assertEquals(email, App.getInstance().getEmail());
    }
}
