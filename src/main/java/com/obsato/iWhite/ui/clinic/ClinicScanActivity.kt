/*
 * Steps through a clinic scan guide by swapping guide fragments in one container and moving a
 * shared page index on bus events. At one index it hands off to GuideScanActivity instead of
 * showing a page. initView starts sound, sets scan-related Constants, picks the title from
 * hasMockScan and shows the first page. onDestroy releases sound and resets those Constants.
 */
package com.obsato.iWhite.ui.clinic

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityClinicScanBinding
import com.obsato.iWhite.ui.GuideScanActivity
import com.obsato.iWhite.ui.fragment.clinic.GuideClinicFirstFragment
import com.obsato.iWhite.ui.fragment.clinic.GuideClinicFourFragment
import com.obsato.iWhite.ui.fragment.clinic.GuideClinicThreeFragment
import com.obsato.iWhite.utils.SoundHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class ClinicScanActivity : BaseActivity() {

    private val binding by lazy { ActivityClinicScanBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    var mPageIndex = 0
    val mFragmentManager by lazy { supportFragmentManager }
    /**
     * There are three classes for a four-page indicator. next maps index 0 to entry 0, and indexes
     * 2 and 3 to entries 1 and 2. Index 1 opens the scan screen instead of a page.
     */
    val mGuidePages: List<Class<out BaseFragment<out ViewBinding>>> = listOf(GuideClinicFirstFragment::class.java,
        GuideClinicThreeFragment::class.java,
        GuideClinicFourFragment::class.java
    )
    override fun initView() {
        SoundHelper.init(this)
        Constants.mScanType = 1
        binding.pageIndicator.initWelcome(4)
        if (Constants.hasMockScan){
            binding.txtTitle.text = getString(R.string.title_mock_scan)
        }else{
            binding.txtTitle.text = getString(R.string.title_clinic_scan)
        }
        mFragmentManager.beginTransaction().replace(
            R.id.frg_guide_welcome2,
            mGuidePages[mPageIndex].newInstance()
        ).commit()
        // backScan only lowers the index and moves the indicator. The displayed fragment does not
        // change.
        LiveEventBus.get("backScan",Boolean::class.java)
            .observe(this, Observer {
                mPageIndex--
                binding.pageIndicator.onPageChange(mPageIndex)
            })
        // The index is raised before next reads it, so next sees the page being moved to.
        LiveEventBus.get("EventPageNext",Boolean::class.java)
            .observe(this, Observer {
                mPageIndex++
                next()
            })
        binding.ivBack.setOnClickListener {
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        SoundHelper.release()
        Constants.hasMockScan = false
        Constants.mScanBox = 0
        Constants.mScanDose = 0
    }
    /**
     * Indexes above 3 change nothing.
     */
    fun next(){
        if(mPageIndex == 1){
            val intent = Intent(this, GuideScanActivity::class.java)
            intent.putExtra("id", 0)
            intent.putExtra("healthScan", true)
            intent.putExtra("next", true)
            intent.putExtra("clinic", true)
            startActivity(intent)
        }else if (mPageIndex<=3){
            binding.pageIndicator.onPageChange(mPageIndex)
            // Index 0 maps to itself, and higher indexes shift down by one. For example, index 3
            // gives position 2, which is GuideClinicFourFragment.
            val position = if (mPageIndex == 0) mPageIndex else mPageIndex-1
            // commitAllowingStateLoss lets this run without throwing when an event arrives after
            // the activity has saved its state.
            mFragmentManager.beginTransaction().replace(
                R.id.frg_guide_welcome2,
                mGuidePages[position].newInstance()
            ).commitAllowingStateLoss()
        }
    }
}
