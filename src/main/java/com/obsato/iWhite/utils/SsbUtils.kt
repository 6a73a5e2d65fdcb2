/*
 * Builder wraps a SpannableStringBuilder and tracks start, the offset where the last appended
 * piece begins; every span covers start to the current end.
 */
package com.obsato.iWhite.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat

/**
 * Builds styled text; each style call applies to the text appended last.
 */
object SsbUtils {

    fun getBuilder(context: Context?, text: String): Builder {
        return Builder(context, text)
    }

    class Builder(private val context: Context?, text: String) {
        private val ssb = SpannableStringBuilder(text)
        /**
         * Starts at 0, so styles set before any append cover the whole initial text.
         */
        private var start = 0

        fun append(text: String): Builder {
            start = ssb.length
            ssb.append(text)
            return this
        }

        /**
         * color is a colour resource id, resolved through the context.
         */
        fun setForegroundColor(color: Int): Builder {
            // With a null context the colour is skipped silently and the builder is still
            // returned.
            context?.let { span(ForegroundColorSpan(ContextCompat.getColor(it, color))) }
            return this
        }

        fun setBold(): Builder {
            span(StyleSpan(Typeface.BOLD))
            return this
        }

        fun build(): CharSequence {
            return ssb
        }

        private fun span(what: Any) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this span; for
            // example, text "ab", then append "cd", then setBold bolds offsets 2 to 4.
            ssb.setSpan(what, start, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
