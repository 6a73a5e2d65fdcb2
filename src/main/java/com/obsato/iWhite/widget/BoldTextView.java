/*
 * Forces the bold style on top of whatever typeface the attributes set; only this two-argument
 * constructor is defined.
 */
package com.obsato.iWhite.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is always drawn bold.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTypeface keeps the family from the attributes; only the style changes.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
