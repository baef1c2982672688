/*
 * Seeds the three reward-size entries in the app's account preferences with Config defaults and
 * leaves any stored value untouched. The constructor ignores its context, and InitPreferences goes
 * through App.getInstance, so the application must already be created.
 */
package com.dorreren.easycasz.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;

public class PrefManager {

    public PrefManager(Context context) {
    }

    public void InitPreferences() {
        SharedPreferences prefs = App.getInstance().sharedPrefs;
        SharedPreferences.Editor editor = prefs.edit();
        // Each key is checked on its own, so a partly filled file gets only its missing entries,
        // all in one apply.
        if (!prefs.contains("daily_checkin_reward")) editor.putInt("daily_checkin_reward", Config.default_daily_reward);
        if (!prefs.contains("friend_invite_reward")) editor.putInt("friend_invite_reward", Config.default_invite_reward);
        if (!prefs.contains("input_token_reward")) editor.putInt("input_token_reward", Config.default_token_reward);
        editor.apply();
    }
}
