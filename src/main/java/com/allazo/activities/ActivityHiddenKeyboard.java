/*
 * Base activity for screens that open with the soft keyboard hidden and that hide or show it on
 * demand for a given view. onCreate puts the window's soft-input state to hidden before any field
 * gets focus. After that, subclasses call hideKeyboard or showKeyboard, and each one asks the
 * system input method service to act on that view's window or focus.
 */
package com.allazo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityHiddenKeyboard extends AppCompatActivity {
    private boolean showKeyboard = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done right after super.onCreate so the keyboard does not pop up for the first focused
        // field when the window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showKeyboard = true;
    }

    public void hideKeyboard(View view){
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // HIDE_IMPLICIT_ONLY leaves a keyboard that was opened explicitly on screen. Clearing
        // focus afterwards leaves the view without input focus.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        view.clearFocus();
    }

    public void showKeyboard(View view){
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The input method only shows for the focused view, so focus comes first.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onPause() {
        showKeyboard = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        showKeyboard = true;
        super.onResume();
    }


}
