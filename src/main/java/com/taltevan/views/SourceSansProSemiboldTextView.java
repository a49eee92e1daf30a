/*
 * Text label that sets the semi-bold font from assets in each constructor, using the same file as
 * the semi-bold editable field.
 */
package com.taltevan.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * <h1>SourceSansProSemiboldTextView</h1>
 * <p>
 * This custom widget is used to create Semi Bold Font.
 **/
public class SourceSansProSemiboldTextView extends AppCompatTextView {

    public SourceSansProSemiboldTextView(Context context) {
        super(context);
        // Because the font is set after super, XML attributes such as textStyle or fontFamily
        // cannot choose the face, since this call replaces whatever typeface they produced.
        createFont();
    }

    public SourceSansProSemiboldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont();
    }

    public SourceSansProSemiboldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont();
    }

    public void createFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "Fonts/Montserrat-SemiBold.otf");
        setTypeface(typeface);
    }
}
