/*
 * A picture slot for one image position. It inflates an image and a delete button and reads its
 * mode from an XML attribute. setPic shows the picture held in the Constants field for that mode
 * and shows the delete button only while that field is set. Delete clears the field and redraws.
 * The pictures live in shared static fields, not in the view, so two slots with the same mode show
 * and clear the same picture. A picture only appears when the owner calls setPic after filling
 * Constants.
 */
package com.obsato.iWhite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obsato.iWhite.R
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.manager.ImageVerifyManager
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.lib_ui.utils.GlideUtils

class SelectPicView : RelativeLayout {

    var mMainView: ImageView? = null

    var mDeleteView: View? = null

    var mode = 0

    var onClick :((model:Int)-> Unit)? = null



    /**
     * This constructor skips initView, so both view references stay null and mode stays 0; calls
     * made through ?. then touch no view.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet, defStyle: Int) {

        // Inflating with attachToRoot true returns this layout, so the lookups below search the
        // children just added to it.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_pic, this, true)
        mMainView = view.findViewById(R.id.iv_pic)
        mDeleteView = view.findViewById(R.id.iv_delete_1)
        // Index 0 is the image-position attribute: 0 main, 1 left, 2 right, 3 top, 4 bottom, 6-8 occlude.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectPicView, defStyle, 0)
        // SelectPicView 的第一个属性：图片位置
        mode = typedArray.getInt(R.styleable.SelectPicView_mode, 0)
        // The mode is read before recycle, since a recycled TypedArray must not be read again.
        typedArray.recycle()

        // Setting the slot's field to null and then calling setPic hides this button and empties
        // the image.
        mDeleteView?.setOnClickListener {
            // A mode outside 0..4 and 6..8 clears nothing, and setPic does nothing either.
            when (mode) {
                ImagePosition.POSITION_MAIN -> Constants.URL_MAIN_PIC = null
                ImagePosition.POSITION_LEFT -> Constants.URL_LETF_PIC = null
                ImagePosition.POSITION_RIGHT -> Constants.URL_RIGHT_PIC = null
                ImagePosition.POSITION_TOP -> Constants.URL_TOP_PIC = null
                ImagePosition.POSITION_BOTTOM -> Constants.URL_BOTTOM_PIC = null
                ImagePosition.POSITION_OCCLUDE_MAIN -> Constants.URL_SCAN_6 = null
                ImagePosition.POSITION_OCCLUDE_LEFT -> Constants.URL_SCAN_7 = null
                ImagePosition.POSITION_OCCLUDE_RIGHT -> Constants.URL_SCAN_8 = null
            }

            setPic()
        }
    }

    /** Whether this slot's picture passed the quality check. */
    fun verify(): Boolean = ImageVerifyManager.verify(mode)

    fun setPic(){
        // A 4dp corner radius, converted to pixels, for the rounded picture.
        val radius = DensityUtils.dip2px(context, 4f)
        when (mode) {

            ImagePosition.POSITION_MAIN ->{
                // GONE also removes the button from layout, not just from sight.
                mDeleteView?.visibility = if (Constants.URL_MAIN_PIC != null) View.VISIBLE else View.GONE
                GlideUtils.loadRoundCircleImage(context,Constants.URL_MAIN_PIC,mMainView,radius)

                if (Constants.URL_MAIN_PIC != null) {
                    GlideUtils.loadRoundCircleImage(context,Constants.URL_MAIN_PIC,mMainView,radius)
                } else {
                    // Resource id 0 leaves the ImageView with no drawable, clearing any earlier
                    // picture.
                    mMainView?.setImageResource(0)
                }
            }
            ImagePosition.POSITION_LEFT -> {
                mDeleteView?.visibility = if (Constants.URL_LETF_PIC != null) View.VISIBLE else View.GONE
                GlideUtils.loadRoundCircleImage(context,Constants.URL_LETF_PIC,mMainView,radius)
                if (Constants.URL_LETF_PIC != null) {
                    GlideUtils.loadRoundCircleImage(context,Constants.URL_LETF_PIC,mMainView,radius)
                } else {
                    mMainView?.setImageResource(0)
                }
            }
            ImagePosition.POSITION_RIGHT -> {
                mDeleteView?.visibility = if (Constants.URL_RIGHT_PIC != null) View.VISIBLE else View.GONE
                GlideUtils.loadRoundCircleImage(context,Constants.URL_RIGHT_PIC,mMainView,radius)
                if (Constants.URL_RIGHT_PIC != null) {
                    GlideUtils.loadRoundCircleImage(context,Constants.URL_RIGHT_PIC,mMainView,radius)
                } else {
                    mMainView?.setImageResource(0)
                }
            }
            ImagePosition.POSITION_TOP -> {
                mDeleteView?.visibility = if (Constants.URL_TOP_PIC != null) View.VISIBLE else View.GONE
                GlideUtils.loadRoundCircleImage(context,Constants.URL_TOP_PIC,mMainView,radius)
                if (Constants.URL_TOP_PIC != null) {
                    GlideUtils.loadRoundCircleImage(context,Constants.URL_TOP_PIC,mMainView,radius)
                } else {
                    mMainView?.setImageResource(0)
                }
            }
            ImagePosition.POSITION_BOTTOM -> {
                mDeleteView?.visibility = if (Constants.URL_BOTTOM_PIC != null) View.VISIBLE else View.GONE
                if (Constants.URL_BOTTOM_PIC != null) {
                    GlideUtils.loadRoundCircleImage(context,Constants.URL_BOTTOM_PIC,mMainView,radius)
                } else {
                    mMainView?.setImageResource(0)
                }
            }
            ImagePosition.POSITION_OCCLUDE_MAIN, ImagePosition.POSITION_OCCLUDE_LEFT, ImagePosition.POSITION_OCCLUDE_RIGHT -> {
                // The index is mode minus POSITION_OCCLUDE_MAIN, so the three occlude constants
                // must be consecutive in this order. If OCCLUDE_MAIN were 6, mode 7 would give
                // index 1 and pick URL_SCAN_7.
                val file = arrayOf(Constants.URL_SCAN_6, Constants.URL_SCAN_7, Constants.URL_SCAN_8)[mode - ImagePosition.POSITION_OCCLUDE_MAIN]
                mDeleteView?.visibility = if (file != null) View.VISIBLE else View.GONE
                if (file != null) {
                    GlideUtils.loadRoundCircleImage(context,file,mMainView,radius)
                } else {
                    mMainView?.setImageResource(0)
                }
            }
        }
    }




}
