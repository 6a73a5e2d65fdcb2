/*
 * Builds an agreement prompt. It inflates layout_user_agree into itself and fills tv_content with
 * a styled sentence whose two embedded phrases open WebActivity with a title and url. It reports
 * taps on the two buttons through onClick. All three constructors funnel into initView, so the
 * text and listeners are set up once at construction. onClick can be assigned at any time
 * afterward, because the button listeners read it only when tapped.
 */
package com.obsato.iWhite.widget

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsato.iWhite.R
import com.obsato.iWhite.ui.WebActivity

class UserAgreeView : RelativeLayout {
    /**
     * Receives 0 when bt_ok is tapped and 1 when bt_cancel is tapped; while it is null, taps do
     * nothing.
     */
    var onClick: ((Int) -> Unit)? = null

    constructor(context: Context)
            : super(context) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val content = LayoutInflater.from(context).inflate(R.layout.layout_user_agree, this, true)
        // The text is assembled in the order about_1, text_agree2, txt_protocal_and, text_agree3,
        // about_2, and only the two middle phrases carry spans.
        val builder = SpannableStringBuilder()
        builder.append(context.resources.getString(R.string.about_1))
        val agree2 = SpannableString(context.resources.getString(R.string.text_agree2))
        val color = ContextCompat.getColor(context, R.color.colorAccent)
        // Spans cover the whole phrase: if text_agree2 had 6 characters, both its spans would run
        // from 0 to 6.
        agree2.setSpan(
            ForegroundColorSpan(color),
            0,
            context.resources.getString(R.string.text_agree2).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agree2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The title and url extras are what WebActivity is handed to show the
                // User_Agreement page.
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.User_Agreement))
                intent.putExtra("url", resources.getString(R.string.url_user_protocal))
                context.startActivity(intent)

            }

            // Overriding updateDrawState replaces ClickableSpan's default link styling, so this
            // phrase is drawn in the accent color with an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true

            }
        }, 0, context.resources.getString(R.string.text_agree2).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(agree2)
        builder.append(context.resources.getString(R.string.txt_protocal_and))

        val agree3: Spannable = SpannableString(context.resources.getString(R.string.text_agree3))

        agree3.setSpan(

            ForegroundColorSpan(color),
            0,
            context.resources.getString(R.string.text_agree3).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agree3.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("title", resources.getString(R.string.text_setting_private))
                intent.putExtra("url", resources.getString(R.string.url_user_private))
                context.startActivity(intent)
            }

            // Only the underline is set here; the accent color comes from the ForegroundColorSpan
            // applied just above.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, 0, context.resources.getString(R.string.text_agree3).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(agree3)
        builder.append(context.resources.getString(R.string.about_2))
        val tvContent = content.findViewById<TextView>(R.id.tv_content)
        tvContent.text = builder
        // Without LinkMovementMethod, taps on the TextView are not routed to the ClickableSpans
        // and neither link would open.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        val buttonOk = content.findViewById<TextView>(R.id.bt_ok)
        buttonOk.setOnClickListener {
            onClick?.let { it(0) }
        }
        val buttonCancel = content.findViewById<TextView>(R.id.bt_cancel)
        buttonCancel.setOnClickListener {
            onClick?.let { it(1) }
        }
    }
}
