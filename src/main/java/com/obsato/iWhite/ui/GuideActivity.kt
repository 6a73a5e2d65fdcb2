/*
 * Walks the user through the welcome guide by swapping fragments from mGuidePages into
 * frg_guide_welcome, with mPageIndex tracking the current step. An EventPageNext event moves the
 * guide forward and a backScan event moves it back. Steps 1 and 3 launch ScanActivity instead of
 * changing the fragment. Constants.hasGuideScan stays true from initView until onDestroy.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityGuideBinding
import com.obsato.iWhite.ui.fragment.color.GuideColorFourFragment
import com.obsato.iWhite.ui.fragment.health.GuideHealthThreeFragment
import com.obsato.iWhite.ui.fragment.welcome.GuideWelcomeFirstFragment
import com.obsato.iWhite.ui.fragment.welcome.GuideWelcomeSecondFragment
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 欢迎引导
 */
class GuideActivity : BaseActivity() {

    val mGuidePages = listOf<Class<out BaseFragment<out ViewBinding>>>(
        GuideWelcomeFirstFragment::class.java, GuideWelcomeSecondFragment::class.java,
        GuideHealthThreeFragment::class.java, GuideColorFourFragment::class.java
    )

    /**
     * Counts guide steps, not fragments: it includes the two scan steps, so it can run ahead of
     * the index into mGuidePages.
     */
    var mPageIndex = 0

    // Inflated on first access and set as the content view
    val binding: ActivityGuideBinding by lazy {
        ActivityGuideBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    val fragmentManager: FragmentManager by lazy { supportFragmentManager }

    override fun onDestroy() {
        super.onDestroy()
        Constants.hasGuideScan = false
    }

    override fun initView() {
        Constants.hasGuideScan = true
        // The six indicator positions match steps 0 through 5, counting the two scan steps.
        binding.pageIndicator.initWelcome(6)

        val intentType = intent.getIntExtra("id", 0)
        LogUtils.debug("Guide intentType " + intentType)
        // With id 1 the guide starts at step 2, which shows GuideWelcomeSecondFragment and skips
        // the first scan.
        if (intentType == 1){
            mPageIndex = 2
            next()
        }else{
            fragmentManager.beginTransaction()
                .replace(R.id.frg_guide_welcome, mGuidePages[mPageIndex].newInstance())
                .commit()
        }


        // Going back from a scan only lowers the step and moves the indicator; the fragment on
        // screen stays unchanged.
        LiveEventBus.get("backScan", Boolean::class.java).observe(this, { event: Boolean? ->
            mPageIndex--
            binding.pageIndicator.onPageChange(mPageIndex)
        })

        LiveEventBus.get("EventPageNext", Boolean::class.java).observe(this,
            { event: Boolean? ->
                mPageIndex++
                next()
            })

        binding.ivBack.setOnClickListener { finish() }
    }

    fun next() {
        LogUtils.debug("mPageIndex : $mPageIndex")

        if (mPageIndex == 1) {
            startActivity(
                Intent(
                    this,
                    ScanActivity::class.java
                )
            )
        } else if (mPageIndex == 3) {
            val intent = Intent(this@GuideActivity, ScanActivity::class.java)
            // ScanActivity receives id 0 when Constants.URL_MAIN_PIC is null and id 1 otherwise.
            if (Constants.URL_MAIN_PIC == null) {
                intent.putExtra("id", 0)
            } else {
                intent.putExtra("id",1)
            }
            intent.putExtra("healthScan", true)
            intent.putExtra("next", true)
            startActivity(intent)
        } else {
            // Maps a step to a fragment by skipping the scan steps: step 2 gives page 1, step 4
            // gives page 2 and step 5 gives page 3.
            val page = if (mPageIndex == 0) 0 else if (mPageIndex < 4) mPageIndex - 1 else mPageIndex - 2
            LogUtils.debug("page :"+page)
            binding.pageIndicator.onPageChange(mPageIndex)
            // The replace is committed with commitAllowingStateLoss, so it does not throw if the
            // activity state has already been saved.
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                .replace(R.id.frg_guide_welcome, mGuidePages[page].newInstance())
                .commitAllowingStateLoss()
        }
    }
}
