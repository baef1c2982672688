/*
 * A common base for the app's activities; it adds nothing to AppCompatActivity.
 */
package com.dorreren.easycasz.app;

import android.support.v7.app.AppCompatActivity;

public class ActivityBase extends AppCompatActivity {
}
