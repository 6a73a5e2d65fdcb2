package com.obsato.lib_ui.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * dp to px conversions; getWindowWidth is in dp, so its shares can go back through dp2px.
 */
object DensityUtils {

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        return dp2px(context, dpValue)
    }

    @JvmStatic
    fun dp2px(context: Context?, dpValue: Float): Int {
        return (dpValue * metrics(context).density + 0.5f).toInt()
    }

    @JvmStatic
    fun getWindowWidth(context: Context?): Float {
        val dm = metrics(context)
        return dm.widthPixels / dm.density
    }

    // Without a context the system metrics are used.
    private fun metrics(context: Context?): DisplayMetrics {
        return (context?.resources ?: Resources.getSystem()).displayMetrics
    }
}
