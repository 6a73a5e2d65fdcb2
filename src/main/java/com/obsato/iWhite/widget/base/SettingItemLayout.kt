/*
 * Inflates widget_setting_item into this layout and sets its title, description, trailing view and
 * title color from SettingItemWidget XML attributes; txtTitle and txtDesc stay exposed so callers
 * can change the text later.
 */
package com.obsato.iWhite.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obsato.iWhite.R

class SettingItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var txtTitle: TextView
    lateinit var txtDesc: TextView

    init {

        val attrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SettingItemWidget, 0, 0)
        val content =
            RelativeLayout.inflate(context, R.layout.widget_setting_item, this)

        txtTitle = content.findViewById(R.id.title)
        txtDesc = content.findViewById(R.id.desc)
        val line = content.findViewById<View>(R.id.iv_next)
        // The line attribute defaults to true; false makes iv_next INVISIBLE, so it still keeps
        // its space in the row.
        line.visibility = if (attrs.getBoolean(R.styleable.SettingItemWidget_line, true))
            View.VISIBLE
        else
            View.INVISIBLE
        txtTitle.text = attrs.getString(R.styleable.SettingItemWidget_title)
        txtDesc.text = attrs.getString(R.styleable.SettingItemWidget_desc)
        val titleColor = attrs.getColor(R.styleable.SettingItemWidget_titleColor, 0)
        // Zero is the unset default, so the layout's own title color stays unless the attribute is
        // given.
        if (titleColor != 0)
            txtTitle.setTextColor(titleColor)
        // Recycle only after every attribute above has been read.
        attrs.recycle()
    }


}
