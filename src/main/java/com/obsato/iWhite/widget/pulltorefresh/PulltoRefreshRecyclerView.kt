/*
 * Wraps the pull layout and a RecyclerView with a linear layout manager, and turns a pull, or a
 * downward scroll that reaches the list's end, into listener callbacks. mCurPager holds the page
 * the listener should fetch: refresh sets it to 1, and loadMore raises it before calling
 * onLoadMore. The caller answers with refreshComplete, loadMoreComplete, or loadMoreEnd, which
 * stops paging until the next refresh.
 */
package com.obsato.iWhite.widget.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsato.iWhite.databinding.PulltorefreshLayoutBinding

/**
 * Paged list (pulltorefresh_layout): a pull refreshes page 1; scrolling to the end loads page mCurPager + 1.
 */
class PulltoRefreshRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = PulltorefreshLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: RecyPtrHandler? = null
    private var loading = false
    private var end = false
    var mCurPager = 1

    var adapter: RecyclerView.Adapter<*>?
        get() = binding.mRecycler.adapter
        set(value) {
            binding.mRecycler.adapter = value
        }

    init {
        binding.mRecycler.layoutManager = LinearLayoutManager(context)
        binding.ptrFrame.onRefresh = { refresh() }
        binding.mRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun setPullRefreshListener(listener: RecyPtrHandler) {
        this.listener = listener
    }

    /** Reloads from page 1, as a pull does. */
    fun refresh() {
        mCurPager = 1
        // Clearing the end flag lets paging resume after a reload.
        end = false
        listener?.onRefresh()
    }

    /** 加载下一页：滑到底部时调用 */
    fun loadMore() {
        // onScrolled fires on every scroll step at the end. Without the loading flag, each step
        // would request another page; paging is also blocked after the last page and during a pull
        // refresh.
        if (loading || end || binding.ptrFrame.isRefreshing) return
        loading = true
        mCurPager++
        listener?.onLoadMore()
    }

    fun refreshComplete() = binding.ptrFrame.refreshComplete()

    fun loadMoreComplete() {
        loading = false
    }

    fun loadMoreEnd() {
        end = true
    }

    interface RecyPtrHandler {
        fun onLoadMore()
        fun onRefresh()
    }
}
