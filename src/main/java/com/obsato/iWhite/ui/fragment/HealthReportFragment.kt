/*
 * Shows the user's health report list, refetching it from ApiManager on every resume and whenever
 * an "EventRefreshLogs" or "pushMessage" event arrives. Each successful fetch builds a new
 * vertical list adapter with a header row and posts the report's hasUnView flag on "unReadView"
 * for other observers. Tapping a row opens HealthReportActivity for that row's recordId.
 */
package com.obsato.iWhite.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.iWhite.R
import com.obsato.iWhite.adapter.LogsHealthAdapter
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgHealthReportBinding
import com.obsato.iWhite.entity.HealthReportVo
import com.obsato.iWhite.ui.HealthReportActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Description 健康日志
 *
 */
class HealthReportFragment : BaseFragment<FrgHealthReportBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FrgHealthReportBinding {
        return FrgHealthReportBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The layout manager is set once here; healthReport() only swaps the adapter on each
        // fetch.
        binding.listLogs.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        LiveEventBus.get("healthReport", HealthReportVo::class.java).observe(this
        ) { healthReportVo ->
            healthReportVo.healthReports
        }
        // Both refresh events ignore their Boolean payload and run the same full refetch.
        LiveEventBus.get("EventRefreshLogs", Boolean::class.java).observe(this){
            healthReport()
        }
        LiveEventBus.get("pushMessage", Boolean::class.java).observe(this){
            healthReport()
        }
    }

    override fun onResume() {
        super.onResume()
        healthReport()
    }

    fun healthReport() {
        val apiManager = ApiManager.getInstance()
        apiManager.request(apiManager.api().getHealthReport()
            ,{ httpResult ->
                run {
                    if (httpResult.isSucc()) {
                        if (httpResult.data != null) {
                            val healthReportVo = httpResult.data
                            // A null list returns from the request callback before the unread flag
                            // is posted or the adapter is touched, so the previous list stays on
                            // screen.
                            if (healthReportVo!!.healthReports == null) return@request
                            LiveEventBus.get<Any>("unReadView").post(healthReportVo.hasUnView)
                            // A new adapter is created for each response, so the header added
                            // below appears exactly once per refresh.
                            val logsHealthAdapter =
                                LogsHealthAdapter(healthReportVo.healthReports!!)
                            binding.listLogs.adapter = logsHealthAdapter
                            logsHealthAdapter.setOnItemClickListener { adapter, view, position ->
                                val intent = Intent(activity, HealthReportActivity::class.java)
                                // The position indexes into the same healthReports list that the
                                // adapter was built from.
                                intent.putExtra("id", healthReportVo.healthReports!![position].recordId)
                                intent.putExtra("next", 1)
                                startActivity(intent)
                            }
                            logsHealthAdapter.addHeaderView(
                                LayoutInflater.from(context).inflate(R.layout.header_logs, null, false)
                            )
                        }
                    } else {

                        // Only non-success responses show the server message; transport errors go
                        // to the log through the second callback.
                        ToastUtils.show(httpResult.msg)
                    }
                }
            }
            , {throwable -> LogUtils.error("errrorrrrr$throwable") })

    }
}
