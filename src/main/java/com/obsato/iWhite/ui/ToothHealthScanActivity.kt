/*
 * Runs a guided health-scan flow: fragments are swapped into one container while a page indicator
 * tracks the step. Bus events move the shared cursor mPageIndex. The "EventPageNext" observer
 * increments it before calling next(), which either launches ScanActivity or shows a guide page.
 * Global scan settings in Constants are set on entry and cleared in onDestroy.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityToothScanBinding
import com.obsato.iWhite.ui.fragment.color.GuideColorFirstFragment
import com.obsato.iWhite.ui.fragment.color.GuideColorFourFragment
import com.obsato.iWhite.ui.fragment.health.GuideHealthThreeFragment
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ToothHealthScanActivity : BaseActivity() {

    /**
     * Step cursor over indicator slots. After the scanner step it runs one ahead of mGuidePages,
     * so index 2 shows page 1.
     */
    var mPageIndex = 0

    val binding by lazy {
        ActivityToothScanBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared scan settings so a later scan screen starts without mock mode or
        // leftover box and dose values.
        Constants.hasMockScan = false
        Constants.mScanBox = 0
        Constants.mScanDose = 0
    }

    override fun initView() {
        if (Constants.hasMockScan) {
            binding.txtTitle.text = "模拟全局健康扫描"
        } else {
            binding.txtTitle.text = "全局健康扫描"
        }

        Constants.mScanType = 2
        // There is one indicator slot more than guide pages; the extra slot stands for the scanner
        // step at index 1.
        binding.pageIndicator.initWelcome(mGuidePages.size + 1)
        mFragmentManager.beginTransaction().replace(R.id.frg_guide_welcome2, mGuidePages[mPageIndex]).commit()

        LiveEventBus.get("backScan", Boolean::class.java).observe(this) {
            // Only the indicator moves here; the visible fragment is not replaced.
            mPageIndex--
            binding.pageIndicator.onPageChange(mPageIndex)
        }

        LiveEventBus.get("EventPageNext", Boolean::class.java).observe(this) {
            mPageIndex++
            next()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
    }
    val mFragmentManager by lazy { supportFragmentManager }

    val mGuidePages: List<BaseFragment<out ViewBinding>> = listOf(
        GuideColorFirstFragment(),
        GuideHealthThreeFragment(),
        GuideColorFourFragment()
    )

    fun next() {
        // Index 1 hands over to the scanner instead of showing a guide page
        if (mPageIndex == 1) {
            val intent = Intent(this, ScanActivity::class.java).apply {
                putExtra("healthScan", true)
            }
            startActivity(intent)
            return
        }
        LogUtils.debug("next : $mPageIndex")
        if (mPageIndex > 3) return
        binding.pageIndicator.onPageChange(mPageIndex)

        // Index 0 shows page 0, and later indices skip the scanner slot. For example, index 3 maps
        // to page 2, the last guide page.
        val page = if (mPageIndex == 0) 0 else mPageIndex - 1
        LogUtils.debug("next page : $page")
        mFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out
        ).replace(R.id.frg_guide_welcome2, mGuidePages[page]).commitAllowingStateLoss()
    }
}
