/*
 * setOnClick wraps a lambda as the click listener; onRequest saves the current text, disables the
 * view and runs a 60-second CountDownTimer that ticks each second.
 */
package com.obsato.iWhite.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * "Get code" TextView: after onRequest it counts 60 s down, disabled, then restores its text.
 */
class CoutDownTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setOnClick(block: () -> Unit) {
        setOnClickListener { block() }
    }

    /** 验证码已发送，开始倒计时 */
    fun onRequest() {
        // Captured before the ticks overwrite it, so onFinish can restore it; a second call during
        // a countdown would capture the "Ns" text instead.
        val old = text
        isEnabled = false
        object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59,400 ms left shows "60s": (59400 + 999) / 1000 = 60.
                setText("${(millisUntilFinished + 999) / 1000}s")
            }

            override fun onFinish() {
                setText(old)
                isEnabled = true
            }
        }.start()
    }
}
