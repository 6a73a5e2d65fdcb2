/*
 * Shows a web page whose address and navigation title arrive as the intent extras "url" and
 * "title", read once in initView; the back icon closes the screen.
 */
package com.obsato.iWhite.ui

import android.view.View
import com.obsato.api.utils.LogUtils
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityWebBinding

class WebActivity : BaseActivity(), View.OnClickListener {

    val binding by lazy {
        ActivityWebBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(this)
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        LogUtils.debug("url :$url")
        binding.txtNavTitle.text = title
        binding.webBase.loadUrl(url)
    }

    override fun onClick(v: View) {
        // Only the back icon is registered with this listener, so clicks on any other id do
        // nothing.
        if (v.id == R.id.iv_back) {
            finish()
        }
    }
}
