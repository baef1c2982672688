/*
 * Holds process-wide state: a static reference to itself, set in onCreate; the private "account"
 * preferences file; and one lazily created Volley queue shared by every caller. authorize copies a
 * successful login or sign-up reply into the preferences, and logout removes the same eight keys.
 * The getters read those keys back, returning empty strings or zero when no account is saved.
 */
package com.dorreren.easycasz.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {

    /**
     * Set only in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static App instance;

    public SharedPreferences sharedPrefs;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPrefs = getSharedPreferences("account", MODE_PRIVATE);
    }

    public static App getInstance() {
        return instance;
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Created on first use and then reused, so all requests go through this one queue.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    /**
     * Returns false for an error reply or malformed JSON; in either case nothing is written.
     */
    public boolean authorize(String json) {
        try {
            JSONObject account = new JSONObject(json);
            if (account.getBoolean("error")) {
                return false;
            }
            // accountId, accessToken, username, fullname, email and state use throwing getters, so
            // a missing one reaches the catch before apply and nothing is saved; gender and age
            // use optString and are stored as empty strings when absent.
            sharedPrefs.edit()
                    .putLong("accountId", account.getLong("accountId"))
                    .putString("accessToken", account.getString("accessToken"))
                    .putString("username", account.getString("username"))
                    .putString("fullname", account.getString("fullname"))
                    .putString("email", account.getString("email"))
                    .putInt("state", account.getInt("state"))
                    .putString("gender", account.optString("gender"))
                    .putString("age", account.optString("age"))
                    .apply();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void logout() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // These are exactly the keys authorize writes; other entries in the same file, such as the
        // reward sizes PrefManager stores, survive logout.
        for (String key : new String[]{"accountId", "accessToken", "username", "fullname", "email", "state", "gender", "age"}) {
            editor.remove(key);
        }
        editor.apply();
    }

    public long getId() {
        // Returns 0 when no account id is saved.
        return sharedPrefs.getLong("accountId", 0);
    }

    public String getAccessToken() {
        return sharedPrefs.getString("accessToken", "");
    }

    public String getUsername() {
        return sharedPrefs.getString("username", "");
    }

    public String getFullname() {
        return sharedPrefs.getString("fullname", "");
    }

    public String getEmail() {
        return sharedPrefs.getString("email", "");
    }

    public int getState() {
        return sharedPrefs.getInt("state", 0);
    }

    public String getGender() {
        return sharedPrefs.getString("gender", "");
    }

    public String getAge() {
        return sharedPrefs.getString("age", "");
    }
}
