package com.obsato.lib_ui.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Glide loads: a plain image, or a centre-cropped one with rounded corners. A model may be a URL or a File.
 */
object GlideUtils {

    @JvmStatic
    fun loadImage(context: Context, fullId: Any?, imageViews: ImageView) {
        Glide.with(context).load(fullId).into(imageViews)
    }

    /**
     * radiusPx is the corner radius in px. A null view loads nothing.
     */
    @JvmStatic
    fun loadRoundCircleImage(context: Context, src: Any?, iv: ImageView?, radiusPx: Int) {
        if (iv == null) return
        Glide.with(context).load(src).transform(CenterCrop(), RoundedCorners(radiusPx)).into(iv)
    }

    @JvmStatic
    fun loadRoundCircleImage2(context: Context, url: String?, iv: ImageView, radiusPx: Int) {
        loadRoundCircleImage(context, url, iv, radiusPx)
    }

    /**
     * Glide clears the disk cache only off the main thread, so this runs on its own thread.
     */
    @JvmStatic
    fun clearImageDiskCache(context: Context) {
        val app = context.applicationContext
        Thread { Glide.get(app).clearDiskCache() }.start()
    }
}
