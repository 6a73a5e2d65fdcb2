/*
 * Shows the clinic's paged list of reports. healthReport asks for the page held in the list
 * widget's mCurPager; page 1 replaces the adapter data, later pages are appended, and reaching
 * totalPage ends load-more. The list reloads on every onResume, on pull-to-refresh and load-more,
 * and on the "EventRefreshLogs" and "pushMessage" events. Tapping an analyzed AI report opens the
 * PDF preview after the camera permission check, an AI report not yet analyzed only shows a toast,
 * and any other entry opens HealthReportActivity.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.obsato.iWhite.R
import com.obsato.iWhite.adapter.AiReportAiAdapter
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgClinicReportBinding
import com.obsato.iWhite.entity.HealthReportEntity
import com.obsato.iWhite.entity.HealthReportVo
import com.obsato.iWhite.ui.HealthReportActivity
import com.obsato.iWhite.ui.PDFPreviewActivity
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.iWhite.widget.pulltorefresh.PulltoRefreshRecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus

class ClinicLogsFragment : BaseFragment<FrgClinicReportBinding>() {
    lateinit var adapter: AiReportAiAdapter
    /**
     * This list is passed to the adapter when it is built; clicks read adapter.data instead.
     */
    var mListReportData = mutableListOf<HealthReportEntity>()
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgClinicReportBinding =
        FrgClinicReportBinding.inflate(inflater, container, false)

    override fun initView() {
        LiveEventBus.get("healthReport", HealthReportVo::class.java).observe(this, Observer {
            val healthReports = it.healthReports
        })
        // Both events reload from page 1, as a pull-to-refresh does.
        LiveEventBus.get("EventRefreshLogs", Boolean::class.java).observe(this, Observer {
            binding.listReport.refresh()
        })
        LiveEventBus.get("pushMessage", Boolean::class.java).observe(this, Observer {// 接受消息更新
            binding.listReport.refresh()
        })
        adapter = AiReportAiAdapter(mListReportData)
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.data[position]
            if (entity.aiReport) {
                if (entity.analyzed) {
                    (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                        override fun onPermissionClick() {
                            val intent = Intent(activity, PDFPreviewActivity::class.java)
                            // The preview gets the report id, its pdfUrl, its title as "value",
                            // and clinic set to true.
                            intent.putExtra("id", entity.id)
                            intent.putExtra("url", entity.pdfUrl)
                            intent.putExtra("value", entity.title)
                            intent.putExtra("clinic", true)
                            startActivity(intent)
                        }
                    })
                } else {
                    ToastUtils.show(getString(R.string.content_report_gener))
                }
            } else {
                val intent = Intent(activity, HealthReportActivity::class.java)
                // Entries that are not AI reports are opened by recordId, not by id, together with
                // next = 1.
                intent.putExtra("id", entity.recordId)
                intent.putExtra("next", 1)
                startActivity(intent)
            }
        }
        binding.listReport.adapter = adapter
        binding.listReport.setPullRefreshListener(object : PulltoRefreshRecyclerView.RecyPtrHandler {
            // Both handlers make the same call. Which page is fetched depends only on mCurPager,
            // which healthReport reads but never changes.
            override fun onLoadMore() {
                healthReport()
            }

            override fun onRefresh() {
                healthReport()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The fetch uses the current mCurPager, so the list is replaced only when that value is 1.
        healthReport()
    }

    // 请求列表
    fun healthReport() {
        val instance = ApiManager.instance
        instance.request(instance.api().getAiReportListClinic(binding.listReport.mCurPager), {
            // An answer that arrives after the view is gone (e.g. the screen was recreated) is dropped.
            if (view == null) return@request
            if (it.isSucc()) {
                // A success with no data or no report list returns here and leaves the list
                // unchanged.
                val data = it.data ?: return@request
                val reportVoList = data.reportVoList ?: return@request
                // For example, page 1 replaces everything and ends the pull-to-refresh, while page
                // 2 appends its rows below the rows already shown.
                if (binding.listReport.mCurPager == 1) {
                    adapter.setNewData(reportVoList)
                    binding.listReport.refreshComplete()
                } else {
                    adapter.addData(reportVoList)
                }
                binding.listReport.loadMoreComplete()
                val pageRsInfo = data.pageRsInfo
                // For example, with totalPage 3, page 3 calls loadMoreEnd. If pageRsInfo is null,
                // load-more is never ended.
                if (pageRsInfo != null && binding.listReport.mCurPager >= pageRsInfo.totalPage) {
                    binding.listReport.loadMoreEnd()
                }
            } else {
                // A failed page ends the refresh and load-more state too, so the list can be
                // pulled or scrolled again.
                binding.listReport.refreshComplete()
                binding.listReport.loadMoreComplete()
                // Failure code 1036 ends the loading states without showing a toast.
                if (it.code != 1036) ToastUtils.show(it.msg)
            }
        }, {
            // The same view guard applies to network errors before binding is touched.
            if (view == null) return@request
            binding.listReport.refreshComplete()
            binding.listReport.loadMoreComplete()
            ToastUtils.show(it)
        })
    }
}
