/*
 * Draws a horizontal row of ImageView bars, one per page, as a page indicator. init or initWelcome
 * builds the bars, and an onPageChange variant repaints them for the current page and stores it in
 * selectPosition. Build and repaint calls must be paired. init's unselected drawable is the one
 * onPageChangeHealth uses, while initWelcome's matches onPageChangeWelcome and onPageChange. Both
 * builders append children, so a second call doubles the row.
 */
package com.obsato.iWhite.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.obsato.lib_ui.R
import com.obsato.lib_ui.utils.DensityUtils

class IndicatorLayout : LinearLayout {

    var selectPosition: Int = 0

    constructor(context: Context?) : super(context)


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun init(count: Int) {
        // Bars are counted from 1 here, but pages from 0, so bar 1 is page 0; a count of zero or
        // less adds nothing.
        for (i in 1..count) {
            val imageView = ImageView(context)
            val width = DensityUtils.dp2px(context, 40f)
            val height = DensityUtils.dp2px(context, 3f)
            val layoutParams = LayoutParams(width, height)
            // The 3dp height value is reused as the gap to the next bar.
            layoutParams.rightMargin = height
            imageView.layoutParams = layoutParams
            imageView.setImageResource(if (i == 1) R.drawable.shape_guide_select else com.obsato.iWhite.R.drawable.shape_guide_unselect_1)
            addView(imageView)
        }
    }

    fun initWelcome(count: Int) {
        // Each bar's width is the window width divided by count, less 4, passed through dp2px.
        val width = DensityUtils.dp2px(context, DensityUtils.getWindowWidth(context) / count - 4)
        val height = DensityUtils.dp2px(context, 5f)
        val rightSpace = DensityUtils.dp2px(context, 3f)
        val leftSpace = DensityUtils.dp2px(context, 4f)
        for (i in 1..count) {
            val imageView = ImageView(context)
            val layoutParams = LayoutParams(width, height)
            layoutParams.rightMargin = rightSpace
            if (i == 1) {
                // Only the first bar gets a left margin, which indents the whole row by 4dp.
                layoutParams.leftMargin = leftSpace
            }
            imageView.layoutParams = layoutParams
            imageView.setImageResource(if (i == 1) R.drawable.shape_guide_select else R.drawable.shape_guide_unselect)
            addView(imageView)
        }
    }

    fun onPageChangeWelcome(postion: Int) {
        selectPosition = postion
        // With no children, nothing is repainted.
        if (childCount - 1 >= 0) {
            for (i in 0..childCount - 1) {
                (getChildAt(i) as ImageView).setImageResource(if (i == postion) R.drawable.shape_guide_select else R.drawable.shape_guide_unselect)
            }
        }
    }

    fun onPageChange(postion: Int) {
        selectPosition = postion
        if (childCount - 1 >= 0) {
            // Progress style: with 4 bars and position 2, bars 0, 1 and 2 show selected and bar 3
            // unselected.
            for (i in 0..childCount - 1) {
                (getChildAt(i) as ImageView).setImageResource(if (i <= postion) R.drawable.shape_guide_select else R.drawable.shape_guide_unselect)
            }
        }
    }

    fun onPageChangeHealth(postion: Int) {
        selectPosition = postion
        if (childCount - 1 >= 0) {
            for (i in 0..childCount - 1) {
                (getChildAt(i) as ImageView).setImageResource(if (i == postion) R.drawable.shape_guide_select else com.obsato.iWhite.R.drawable.shape_guide_unselect_1)
            }
        }
    }

}
