/*
 * Hides the soft keyboard when the user touches anything but a text field. The singleton holds no
 * state, and getInstance ignores its context. hideKeyboardOutsideTouch walks the view tree
 * depth-first and gives each non-EditText view a touch listener that calls hideKeyboard.
 * hideKeyboard asks the input method manager to hide the keyboard for the focused view's window.
 */
package com.taltevan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    private static KeyBoardUtils keyBoardUtils;

    /**
     * Every caller gets the same stateless instance; the context is not used.
     */
    public static KeyBoardUtils getInstance(Context context) {
        if (keyBoardUtils == null) {
            keyBoardUtils = new KeyBoardUtils();
        }
        return keyBoardUtils;
    }

    /**
     * Touching any view of the tree under view that is not an EditText hides the soft keyboard.
     * The touch is not consumed, so clicks still work.
     */
    public void hideKeyboardOutsideTouch(final Activity activity, View view) {
        // Containers get a listener too, so touching empty space in a layout also hides the
        // keyboard.
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            // Only children present at call time are covered; views added later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hideKeyboardOutsideTouch(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached View is used so there is still a view whose
        // window token can be passed.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
