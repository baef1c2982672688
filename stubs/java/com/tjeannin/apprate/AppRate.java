// Replacement for the AppRate library, which no registry serves: asks the user to rate the app once enough launches and days have passed.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class AppRate {

    private static final String PREFS_NAME = "apprate_prefs";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Activity hostActivity;
    private final SharedPreferences preferences;
    private AlertDialog.Builder dialogBuilder;
    private long minLaunchesUntilPrompt = 0;
    private long minDaysUntilPrompt = 0;
    private boolean showIfHasCrashed = true;

    public AppRate(Activity hostActivity) {
        this.hostActivity = hostActivity;
        preferences = hostActivity.getSharedPreferences(PREFS_NAME, 0);
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public AppRate setMinDaysUntilPrompt(long minDaysUntilPrompt) {
        this.minDaysUntilPrompt = minDaysUntilPrompt;
        return this;
    }

    public AppRate setShowIfAppHasCrashed(boolean showIfHasCrashed) {
        this.showIfHasCrashed = showIfHasCrashed;
        return this;
    }

    public AppRate setCustomDialog(AlertDialog.Builder customBuilder) {
        dialogBuilder = customBuilder;
        return this;
    }

    public void init() {
        if (!showIfHasCrashed) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            if (previous == null || !previous.getClass().getName().startsWith(AppRate.class.getName())) {
                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable throwable) {
                        preferences.edit().putBoolean("app_crashed", true).commit();
                        if (previous != null) previous.uncaughtException(thread, throwable);
                    }
                });
            }
        }
        if (preferences.getBoolean("dont_show_again", false)
                || (!showIfHasCrashed && preferences.getBoolean("app_crashed", false))) {
            return;
        }
        long now = System.currentTimeMillis();
        long launches = preferences.getLong("launch_count", 0) + 1;
        long firstLaunch = preferences.getLong("date_first_launch", now);
        preferences.edit().putLong("launch_count", launches).putLong("date_first_launch", firstLaunch).commit();

        if (launches >= minLaunchesUntilPrompt && now - firstLaunch >= minDaysUntilPrompt * DAY_MILLIS) {
            showDialog();
        }
    }

    private void showDialog() {
        // Needs setCustomDialog first: with no builder this throws, where the AppRate library
        // builds a default dialog.
        final AlertDialog dialog = dialogBuilder.show();
        for (final int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            dialog.getButton(which).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButton(which);
                    dialog.dismiss();
                }
            });
        }
    }

    private void onButton(int which) {
        SharedPreferences.Editor editor = preferences.edit();
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            // remind later: count the launches and days anew
            editor.putLong("launch_count", 0).putLong("date_first_launch", System.currentTimeMillis());
        } else {
            editor.putBoolean("dont_show_again", true);
        }
        editor.commit();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                hostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + hostActivity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store on this phone
            }
        }
    }
}
