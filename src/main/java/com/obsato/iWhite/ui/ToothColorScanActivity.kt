/*
 * Steps the user through the shade-scan guide. initView sets the scan type to 1 in shared
 * Constants, shows the first guide fragment and listens on LiveEventBus for EventPageNext and
 * backScan, which move mPageIndex forward or back. next maps that index onto the page indicator
 * and the guide fragments, and launches ScanActivity for the step between the first and second
 * fragment. onDestroy clears the shared mock and scan values so the next run of the flow starts
 * fresh.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityToothScanBinding
import com.obsato.iWhite.ui.fragment.color.GuideColorFirstFragment
import com.obsato.iWhite.ui.fragment.color.GuideColorFourFragment
import com.obsato.iWhite.ui.fragment.color.GuideColorThreeFragment
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

//色号扫描引导流程
class ToothColorScanActivity : BaseActivity() {
    val binding: ActivityToothScanBinding by lazy {
        ActivityToothScanBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val mFragmentManager: FragmentManager by lazy { supportFragmentManager }


    /**
     * Three fragments serve four indicator steps: step 1 is ScanActivity, so steps 0, 2 and 3 use
     * entries 0, 1 and 2.
     */
    val mGuidePages: List<Class<out BaseFragment<out ViewBinding>>> =
        listOf(
            GuideColorFirstFragment::class.java,
            GuideColorThreeFragment::class.java,
            GuideColorFourFragment::class.java
        )

    var mPageIndex = 0

    override fun initView() {
        Constants.mScanType = 1
        binding.pageIndicator.initWelcome(4)
        if (Constants.hasMockScan) {
            binding.txtTitle.text = "模拟色号扫描"
        } else {
            binding.txtTitle.text = "色号扫描"
        }
        mFragmentManager.beginTransaction()
            .replace(
                R.id.frg_guide_welcome2, mGuidePages[mPageIndex].newInstance()
            ).commit()
        // Going back only moves the index and the indicator; the fragment on screen is not
        // replaced. Both observers are tied to this activity's lifecycle.
        LiveEventBus.get("backScan", Boolean::class.java).observe(this, {
            mPageIndex--
            binding.pageIndicator.onPageChange(mPageIndex)
        })
        LiveEventBus.get("EventPageNext", Boolean::class.java).observe(this, {
            mPageIndex++
            next()
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Constants.hasMockScan = false
        Constants.mScanBox = 0
        Constants.mScanDose = 0
    }

    fun next() {
        // Step 1 opens the scanner and returns before the indicator update, so the indicator still
        // shows step 0 while the index is 1.
        if (mPageIndex == 1) {
            startActivity(Intent(this, ScanActivity::class.java))
            return
        }
        LogUtils.debug("next : $mPageIndex")
        if (mPageIndex > 3) {
            return
        }
        binding.pageIndicator.onPageChange(mPageIndex)
        // Shifts past the scanner step, so index 2 gives fragment 1 and index 3 gives fragment 2.
        val index = when (mPageIndex) {
            0 -> 0
            else -> mPageIndex - 1
        }
        // commitAllowingStateLoss lets the switch run even after the activity state was saved, at
        // the cost of losing it if the activity is later restored.
        mFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
            .replace(
                R.id.frg_guide_welcome2, mGuidePages[index].newInstance()
            )
            .commitAllowingStateLoss()
    }
}
