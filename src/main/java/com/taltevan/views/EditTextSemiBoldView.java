/*
 * Editable text field that sets a semi-bold font from the app's assets in each of its
 * constructors.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * <h1>EditTextSemiBoldView</h1>
 * <p>
 * This custom widget is used to create Semi Bold Font.
 **/

public class EditTextSemiBoldView extends AppCompatEditText {

    public EditTextSemiBoldView(Context context) {
        super(context);
        // This runs after super so that this typeface replaces any typeface set by XML attributes
        // or style during inflation.
        createFont();
    }

    public EditTextSemiBoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public EditTextSemiBoldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public void createFont() {
        // The path is relative to the assets root, and the file is read again on every call.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/Montserrat-SemiBold.otf");
        setTypeface(typeface);
    }
}
