/*
 * Editable text field that sets the regular-weight font from assets in each constructor, and
 * differs from the semi-bold field only in the file path.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EdittextRegularView extends AppCompatEditText {

    public EdittextRegularView(Context context) {
        super(context);
        createFont();
    }

    public EdittextRegularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As in the other constructors, the font is set after super so that it overrides any
        // typeface from XML attributes.
        createFont();
    }

    public EdittextRegularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public void createFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/Montserrat-Regular.otf");
        setTypeface(typeface);
    }
}
