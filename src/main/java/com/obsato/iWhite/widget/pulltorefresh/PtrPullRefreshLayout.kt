/*
 * A vertical LinearLayout whose child 0 is the header, added with zero height, and whose child 1
 * is taken as the content. Once a downward drag passes the touch slop while the content is at its
 * top, the layout takes the touch. Further moves then set the header height to half the drag
 * distance. On release, a header at or past the threshold starts a refresh and stays open until
 * refreshComplete; otherwise it collapses.
 */
package com.obsato.iWhite.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import com.obsato.iWhite.databinding.HeaderPullRefreshBinding

/**
 * Pull-to-refresh frame: pulling its content down from the top opens header_pull_refresh; a release past 60dp refreshes.
 */
class PtrPullRefreshLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val header = HeaderPullRefreshBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * 60dp in px. At density 3 this is 180, so the finger must drag 360px, because the pull is
     * half the drag.
     */
    private val threshold = (60 * resources.displayMetrics.density).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var pull = 0
    var isRefreshing = false
        private set
    var onRefresh: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        header.root.gravity = Gravity.CENTER
        addView(header.root, 0, LayoutParams(LayoutParams.MATCH_PARENT, 0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            // A missing child 1 gives null, which does not equal false, so nothing is intercepted;
            // a child that can still scroll up also keeps the touch.
            MotionEvent.ACTION_MOVE -> return !isRefreshing && ev.y - downY > touchSlop &&
                    getChildAt(1)?.canScrollVertically(-1) == false
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (!isRefreshing) setPull(((ev.y - downY) / 2).toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!isRefreshing) {
                // Short of the threshold, the header snaps shut; for example, a pull of 100 with a
                // threshold of 180 resets to 0.
                if (pull >= threshold) autoRefresh() else setPull(0)
            }
        }
        return true
    }

    /** 刷新：松手超过阈值时调用 */
    fun autoRefresh() {
        isRefreshing = true
        // Holds the header open at exactly the threshold height; the line below replaces the
        // release text that setPull has just set.
        setPull(threshold)
        header.lvHeaderTipsTv.text = "正在刷新..."
        onRefresh?.invoke()
    }

    fun refreshComplete() {
        isRefreshing = false
        setPull(0)
    }

    private fun setPull(h: Int) {
        // Dragging back above the down point gives a negative value, which is clamped to 0.
        pull = maxOf(0, h)
        header.root.layoutParams.height = pull
        header.root.requestLayout()
        header.lvHeaderTipsTv.text = if (pull >= threshold) "松开刷新" else "下拉刷新"
        header.heardRefresh.rotation = if (pull >= threshold) 180f else 0f
    }
}
