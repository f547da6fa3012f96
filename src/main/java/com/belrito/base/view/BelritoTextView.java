/*
 * A TextView with thin setters: applyTypeface ignores its context argument and sets the typeface,
 * and setSpacing passes the letter spacing, in ems, straight through.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BelritoTextView extends TextView {
    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyTypeface(Context context, Typeface typeface) {
        setTypeface(typeface);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
