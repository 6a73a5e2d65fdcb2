/*
 * Lists whitening report entries and offers a one-key compare button. whiteReport fetches the
 * report and rebuilds the list from scratch: it toggles the compare button, stores the entries in
 * Constants, builds a fresh adapter with a header and click handling, then installs it. The fetch
 * runs on every onResume and on each "EventRefreshLogs" or "pushMessage" event, so the list is
 * replaced each time rather than updated in place.
 */
package com.obsato.iWhite.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.R
import com.obsato.iWhite.adapter.LogsWhiteAdapter
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgWhiteningBinding
import com.obsato.iWhite.entity.WhiteReportVo
import com.obsato.iWhite.ui.HealthReportActivity
import com.obsato.iWhite.ui.OnekeyCompareActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus

class WhiteningFragment: BaseFragment<FrgWhiteningBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgWhiteningBinding {
        return FrgWhiteningBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.listLogs.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        binding.txtOnekeyCompare.setOnClickListener {
            startActivity(Intent(activity, OnekeyCompareActivity::class.java))
        }

        // Both events ignore their Boolean payload and simply re-run the fetch.
        LiveEventBus.get("EventRefreshLogs", Boolean::class.java).observe(this, Observer {
            whiteReport()
        })
        LiveEventBus.get("pushMessage", Boolean::class.java).observe(this, Observer {
            whiteReport()
        })
    }


    /**
     * Because the list refreshes in onResume, returning from OnekeyCompareActivity or
     * HealthReportActivity reloads it.
     */
    override fun onResume() {
        super.onResume()
        whiteReport()
    }

    fun whiteReport(){
        ApiManager.instance
            .request(
                ApiManager.instance.api().getWhiteReport(),
                { busdata: HttpResult<WhiteReportVo> ->
                    if (busdata.isSucc) {
                        val data = busdata.data
                        if (data != null) {
                            // showCompare is applied before the null check on whiteReports, so the
                            // button still updates when there are no entries.
                            binding.txtOnekeyCompare.visibility = if(data.showCompare) View.VISIBLE else View.GONE
                            // When whiteReports is null, this exits only the success lambda. The
                            // previously installed adapter and Constants.mWhiteReports are left
                            // unchanged.
                            data.whiteReports ?: return@request
                            val whiteReports = data.whiteReports!!
                            val logsAdapter = LogsWhiteAdapter(whiteReports)
                            // The same list is kept in Constants so it can be read outside this
                            // fragment.
                            Constants.mWhiteReports = data.whiteReports
                            // Entries with recordId 0 do not open anything. For example, recordId
                            // 57 starts HealthReportActivity with extra "id" set to 57.
                            logsAdapter.setOnItemClickListener { adapter, view, position ->
                                if(data.whiteReports!![position].recordId != 0){
                                    val intent = Intent(activity, HealthReportActivity::class.java)
                                    intent.putExtra("id",data.whiteReports!![position].recordId)
                                    startActivity(intent)
                                }
                            }
                            // A new header is inflated on each refresh because each call creates a
                            // new adapter that needs its own header.
                            val headerView = LayoutInflater.from(context).inflate(R.layout.header_logs,null,false)
                            logsAdapter.addHeaderView(headerView)
                            binding.listLogs.adapter = logsAdapter
                        }
                    }else{
                        // A non-success result shows the server message as a toast and keeps the
                        // current list.
                        ToastUtils.show(busdata.msg)
                    }
                },
                {
                    // Failures are only logged; the list and the compare button keep their last
                    // state.
                    LogUtils.error("errrorrrrr$it")
                }
            )
    }


}
