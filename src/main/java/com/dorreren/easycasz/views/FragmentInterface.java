/*
 * Lets a host tell a fragment when it is selected or deselected, and pass touch events to it.
 */
package com.dorreren.easycasz.views;

import android.view.MotionEvent;
import android.view.View;

public interface FragmentInterface {

    void onFragmentSelected();

    void onFragmentDeselected();

    boolean onTouch(View v, MotionEvent event);
}
