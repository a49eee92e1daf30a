/*
 * Text label that sets the regular-weight font from assets in each constructor, using the same
 * file as the regular editable field.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SourceSansProRegularTextView extends AppCompatTextView {

    public SourceSansProRegularTextView(Context context) {
        super(context);
        createFont();
    }

    public SourceSansProRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public SourceSansProRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public void createFont() {
        // No Typeface is kept in a field, so each call loads the asset through createFromAsset
        // again.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/Montserrat-Regular.otf");
        setTypeface(typeface);
    }
}
