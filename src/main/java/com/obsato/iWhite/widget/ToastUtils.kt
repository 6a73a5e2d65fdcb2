/*
 * Each call inflates a new layout_toast binding on the application instance's context, puts the
 * message in toastTv and shows it as the toast's custom view, so no view is shared between toasts.
 */
package com.obsato.iWhite.widget

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.databinding.LayoutToastBinding

/**
 * Shows a short toast in the app's layout_toast style; callable from any thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(msg: String?) {
        // Off the main thread, the call reposts itself to the main looper and returns, so the
        // inflation and Toast creation below run only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(msg) }
            return
        }
        val context = BeykeApplication.instance
        val binding = LayoutToastBinding.inflate(LayoutInflater.from(context))
        binding.toastTv.text = msg
        val toast = Toast(context)
        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
