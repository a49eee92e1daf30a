/*
 * Text label that sets the bold font from assets in each of its three constructors.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SourceSansProBoldTextView extends AppCompatTextView {

    public SourceSansProBoldTextView(Context context) {
        super(context);
        createFont();
    }

    public SourceSansProBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public SourceSansProBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defStyle value is passed to super first, and the asset font set afterwards still
        // replaces any typeface that style supplied.
        createFont();
    }

    public void createFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/Montserrat-Bold.otf");
        setTypeface(typeface);
    }
}
