/*
 * Shows one text screen: the shared text layout's single text view filled with the about string
 * resource, on the app's common activity base.
 */
package com.dorreren.easycasz;

import android.os.Bundle;
import android.widget.TextView;

import com.dorreren.easycasz.app.ActivityBase;

public class About extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.text)).setText(R.string.about_text);
    }
}
