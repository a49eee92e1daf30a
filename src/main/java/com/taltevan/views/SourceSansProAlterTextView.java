/*
 * Text label that, in each constructor, replaces its typeface with the alternates medium font
 * loaded from the app's assets.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SourceSansProAlterTextView extends AppCompatTextView {

    public SourceSansProAlterTextView(Context context) {
        super(context);
        createFont();
    }

    public SourceSansProAlterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public SourceSansProAlterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    /**
     * The method is public, so it can be called again to restore this font after other code sets a
     * different typeface.
     */
    public void createFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/MontserratAlternates-Medium.otf");
        setTypeface(typeface);
    }
}
