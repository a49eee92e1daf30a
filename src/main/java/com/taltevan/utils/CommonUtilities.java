/*
 * Shows a long Snackbar on the activity's content view, styled with a light-blue background and
 * centred white text.
 */
package com.taltevan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.taltevan.R;

public class CommonUtilities {

    public static void snackBar(Activity activity, String message) {
        Snackbar snackbar;
        snackbar = Snackbar
                .make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setMinimumHeight(20);
        snackBarView.setBackgroundColor(Color.parseColor("#4ADBFC"));
        // snackbar_text is the material library's id for the message TextView; looking it up from
        // snackBarView finds the Snackbar's label, and setTextSize(14) is in sp.
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();

    }

}
