/*
 * A circular image view that loads its picture from a URL. setImageUrl downloads the picture on a
 * new thread into image, then messages urlHandler to apply it on the thread that built the view.
 */
package com.obsato.iWhite.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import com.obsato.lib_ui.widget.CircleImageView
import java.io.InputStream
import java.net.URL

class MyCircleImageView : CircleImageView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    private var image: Drawable? = null

    /**
     * Handler(Callback) uses the constructing thread's looper; returning false lets default
     * handling also run.
     */
    private val urlHandler = Handler(Handler.Callback() {
        setImageDrawable(image)
        false
    })

    fun setImageUrl(url: String) {
        // 开启线程去加载网络图片
        Thread(Runnable { // 第一步，获取网络图片
            image = loadImageFromUrl(url)
            // 第二步，通知 handler 显示图片
            urlHandler.sendEmptyMessage(0)
        }).start()
    }

    //参数:url  图片的地址  返回值:Drawable  此图片返回的是drawable
    private fun loadImageFromUrl(url: String): Drawable? {
        var d: Drawable? = null
        try {
            // Any failure, including content that isn't an InputStream, yields null, which then
            // clears the image.
            d = (URL(url).getContent() as InputStream).use { Drawable.createFromStream(it, "") }
        } catch (e: Exception) {
        }
        return d
    }
}
