/*
 * Shows a two-page ViewPager2 of logs with two tab headers and an indicator view for unread health
 * data. Tab clicks only move the pager. The page-change callback alone updates the underline
 * views, so clicking a tab and swiping a page end in the same visibility update. The indicator is
 * first set from the health report request, and later from "unReadView" events.
 */
package com.obsato.iWhite.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.R
import com.obsato.iWhite.adapter.LogsPageAdapter
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgLogsBinding
import com.obsato.iWhite.entity.HealthReportVo
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus

class LogsFragment: BaseFragment<FrgLogsBinding>(),View.OnClickListener{

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgLogsBinding {
        return FrgLogsBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        healthReport()
        binding.pageLog.setAdapter(LogsPageAdapter(requireActivity()))
        binding.llTab1.setOnClickListener(this)
        binding.llTab2.setOnClickListener(this)
        binding.pageLog.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any position other than 0 counts as the second tab, so there are only two
                // underline states; for example, position 1 shows viewTabLine2 and hides
                // viewTabLine1.
                if(position == 0){
                    binding.viewTabLine1.visibility = View.VISIBLE
                    binding.viewTabLine2.visibility = View.GONE
                }else{
                    binding.viewTabLine2.visibility = View.VISIBLE
                    binding.viewTabLine1.visibility = View.GONE
                }
            }
        })
        // The observation is bound to this fragment as lifecycle owner. A true payload shows the
        // indicator and false hides it, replacing whatever the initial request set.
        LiveEventBus.get("unReadView",Boolean::class.java).observe(this) {
            binding.viewHealthDot.visibility = if(it) {
                View.VISIBLE
            }else{
                View.GONE
            }
        }
    }

    /**
     * Passes a success handler and a failure handler to the request. On a successful result with
     * data, hasUnView decides the indicator. A successful result with null data leaves the
     * indicator as it was.
     */
    fun healthReport(){
        ApiManager.instance
            .request(
                ApiManager.instance.api().getHealthReport(),
                { busdata: HttpResult<HealthReportVo> ->
                    if (busdata.isSucc) {
                        val data = busdata.data
                        if (data != null) {
                            binding.viewHealthDot.visibility = if(data.hasUnView) View.VISIBLE else View.GONE
                        }
                    }else{
                        // A non-success result shows the server message to the user and does not
                        // change the indicator.
                        ToastUtils.show(busdata.msg)
                    }
                },
                {
                    // Failures are only logged, so the indicator keeps its current state.
                    LogUtils.error("errrorrrrr$it")
                }
            )
    }


    /**
     * This only sets the pager item; the underline update happens in the page-change callback
     * registered in initView.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_tab1 -> {
                binding.pageLog.setCurrentItem(0)
            }
            R.id.ll_tab2 -> {
                binding.pageLog.setCurrentItem(1)
            }
        }
    }


}
