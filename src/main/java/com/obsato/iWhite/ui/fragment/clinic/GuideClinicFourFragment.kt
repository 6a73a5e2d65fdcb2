/*
 * Shows the last step of a clinic scan and waits for the server to finish analysing it. Unless the
 * scan is a mock, initView starts a main-looper handler that ticks once a second, advancing the
 * progress bar and requesting the report status on each tick. When getReportResult sees the report
 * analysed, it stores the report, stops the ticks, animates the bar to 100 and sets
 * hasGenerateComplete, which unlocks the report button that opens the PDF preview. The next button
 * resets shared scan image URLs in Constants, then opens MainActivity or posts a log refresh
 * event, and finishes the activity.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import com.obsato.api.model.BaseBean
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgGuideClinic3Binding
import com.obsato.iWhite.ui.MainActivity
import com.obsato.iWhite.ui.PDFPreviewActivity
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.WaitDialog

class GuideClinicFourFragment : BaseFragment<FrgGuideClinic3Binding>() {
    /**
     * Set from the server's analysed flag or by onDestroy; while it is false, each handler tick
     * reschedules itself and polls again.
     */
    var hasAnalyzed = false
    /**
     * Becomes true once the finishing animation reaches 98; until then clicks on the report button
     * do nothing.
     */
    var hasGenerateComplete = false
    /**
     * Holds the last successful analysis response, which supplies the PDF URL and the fallback
     * title for the preview.
     */
    var reportInfo: BaseBean? = null
    /**
     * Cleared on the first press of the next button, so later presses take the second branch.
     */
    var hasFirstAdd = true
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgGuideClinic3Binding =
        FrgGuideClinic3Binding.inflate(inflater, container, false)

    override fun initView() {
        // A mock scan has no report to wait for, so the completion text is shown and the progress
        // and report controls are hidden without polling.
        if (Constants.hasMockScan) {
            binding.txtScanTitle.text = getString(R.string.scan_mock_complete)
            binding.txtScanDesc.visibility = View.GONE
            binding.rlComleteProgress.visibility = View.GONE
            binding.ivLogo.visibility = View.INVISIBLE
        } else {
            // Starts the one-second polling loop; the handler schedules every later message
            // itself.
            handler.sendEmptyMessage(1)
        }

        binding.rlComleteProgress.setOnClickListener {
            if (hasGenerateComplete) {
                val intent = Intent(activity, PDFPreviewActivity::class.java).apply {
                    this.putExtra("id", Constants.clinicScanID)
                    this.putExtra("url", reportInfo?.pdfUrl)
                    // With no scan user name, the server's report title is used; otherwise the
                    // name gets a fixed suffix.
                    if (Constants.scanUsername.isEmpty()) {
                        this.putExtra("value", reportInfo?.title)
                    } else {
                        this.putExtra("value", Constants.scanUsername + "的口腔监测报告")
                    }

                    this.putExtra("clinic", true)
                }
                startActivity(intent)
                // Closes the hosting activity so back navigation does not return to this scan
                // screen.
                activity?.finish()
            }
        }

        binding.txtNext.setOnClickListener {
            if (hasFirstAdd && !Constants.hasMockScan) {
                hasFirstAdd = false
                // In the guide scan flow all eight shared image URLs are reset before MainActivity
                // opens; otherwise only the main picture is reset, and EventRefreshLogs listeners
                // refresh instead of a new screen opening.
                val intent = if (Constants.hasGuideScan) {
                    Constants.URL_MAIN_PIC = null
                    Constants.URL_TOP_PIC = null
                    Constants.URL_BOTTOM_PIC = null
                    Constants.URL_LETF_PIC = null
                    Constants.URL_RIGHT_PIC = null
                    Constants.URL_SCAN_6 = null
                    Constants.URL_SCAN_7 = null
                    Constants.URL_SCAN_8 = null
                    Intent(activity, MainActivity::class.java)
                } else {
                    Constants.URL_MAIN_PIC = null
                    LiveEventBus.get<Any>("EventRefreshLogs").post(true)

                    null
                }
                if (intent != null) {
                    startActivity(intent)
                }
                activity?.finish()
            } else {
                if (Constants.hasGuideScan) {
                    Constants.URL_MAIN_PIC = null
                    Constants.URL_TOP_PIC = null
                    Constants.URL_BOTTOM_PIC = null
                    Constants.URL_LETF_PIC = null
                    Constants.URL_RIGHT_PIC = null
                    Constants.URL_SCAN_6 = null
                    Constants.URL_SCAN_7 = null
                    Constants.URL_SCAN_8 = null
                    val intent = Intent(activity, MainActivity::class.java)
                    startActivity(intent)
                } else {
                    Constants.URL_MAIN_PIC = null
                    LiveEventBus.get<Any>("EventRefreshLogs").post(true)
                }
                activity?.finish()
            }
        }
    }

    /**
     * Bound to the main looper so the progress bar and binding are touched on the UI thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!hasAnalyzed) {
                val progress = binding.progressDay.progress
                // Below 70 the bar climbs by 5 per tick; for example, from 0 it reaches 70 after
                // fourteen ticks and then holds until the report is ready.
                if (progress < 70)
                    binding.progressDay.progress += 5
                else
                    if (progress == 98) {
                        binding.progressDay.progress = binding.progressDay.progress
                    }

                // The next tick is queued before the request, so a request goes out every second
                // whether or not the previous one has answered.
                this.sendEmptyMessageDelayed(1, 1000)
                getReportResult()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the flag makes a message that is already being handled skip its work, and
        // removing pending messages ends the loop.
        hasAnalyzed = true
        handler.removeMessages(1)
    }

    fun getReportResult() {
        val instance = ApiManager.instance
        // Asks whether the report for the current clinic scan has been analysed, keyed by
        // relationId.
        instance.request(instance.api().getReportAnalyzed(HashMap<String, Any>().apply {
            this["relationId"] = Constants.clinicScanID
        }), {
            WaitDialog.dismiss()
            if (it.isSucc()) {
                reportInfo = it.data
                hasAnalyzed = it.data.analyzed
                if (hasAnalyzed) {
                    // The analysed record is the AI report a QR scan links (QrScanActivity).
                    Constants.recordAiID = Constants.clinicScanID.toString()
                    // Polling stops here so the timed increments cannot fight the finishing
                    // animation.
                    handler.removeMessages(1)
                    val animator =
                        ValueAnimator.ofInt(binding.progressDay.progress, 100).apply {
                            duration = 2000
                            interpolator = LinearInterpolator()
                            addUpdateListener { animation ->
                                val value = animation.animatedValue as Int // 获取当前进度
                                binding.progressDay.progress = value
                                // Reaching 98 or more marks the report ready and unlocks the
                                // report button; frames may skip 98 itself.
                                if (value >= 98) {
                                    binding.txtScanDesc.text = getText(R.string.content_report_complete)
                                    binding.txtScanTitle.text = getText(R.string.text_ai_complete)
                                    binding.txtComplte.text = getText(R.string.text_ai_complete2)
                                    hasGenerateComplete = true
                                }
                            }
                        }
                    animator.start()
                    LiveEventBus.get<Any>("updateInfo").post(true)
                }

            } else if (it.code != 1036) {
                // Failure codes other than 1036 show the server message; 1036 stays silent, and
                // the next tick polls again.
                ToastUtils.show(it.msg)
            }
        }, {
            WaitDialog.dismiss()
        })
    }
}
