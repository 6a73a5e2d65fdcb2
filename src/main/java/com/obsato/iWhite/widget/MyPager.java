/*
 * A ViewPager with no behaviour of its own; it declares only the constructor used when inflating
 * from XML.
 */
package com.obsato.iWhite.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the picture pages.
 */
public class MyPager extends ViewPager {

    public MyPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
