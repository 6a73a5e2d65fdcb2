package com.obsato.iWhite.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for numbers: digits take equal widths so values line up.
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontFeatureSettings("tnum");
    }
}
