/*
 * Shows a PDF report inside an embedded file reader and reports to the API that the report was
 * read. initView reads the intent extras, fires the status update, then handlePdfFile either
 * reuses a cached copy or downloads the file into the app's external files folder and passes its
 * path to openFile. A "pdfGenerate" bus event swaps in a new URL and reloads through the same
 * path. Sharing goes through the File held in the file field, which a rename dialog can replace
 * for clinic logins. destroyReader closes the reader once, from onPause when finishing or from
 * onDestroy.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityPdfBinding
import com.obsato.iWhite.entity.PdfGeneratedEvent
import com.obsato.iWhite.entity.ReportState
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.FileUtils
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ShareDialog
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.iWhite.widget.download.DownloadFileTask
import com.obsato.iWhite.widget.download.OnFileDownloadListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import java.io.File

class PDFPreviewActivity : BaseActivity(), View.OnClickListener {

    /**
     * The first access inflates the layout and sets it as the content view, so the screen is
     * attached when initView first touches binding.
     */
    val binding by lazy {
        ActivityPdfBinding.inflate(layoutInflater).apply { setContentView(this.root) }
    }
    /**
     * Both onPause (when finishing) and onDestroy call destroyReader, and this flag makes the
     * second call do nothing.
     */
    var isReaderDestroyed = false

    var fileUrl: String = ""
    var title: String = ""

    /**
     * Assigned by handlePdfFile during initView and replaced after a successful rename, so sharing
     * uses the current file name.
     */
    lateinit var file: File

    override fun initView() {

        title = intent.getStringExtra("value") ?: ""
        // A missing id falls back to 0, and that value is still sent to the status update.
        val mDetailID = intent.getIntExtra("id", 0)
        val clinic = intent.getBooleanExtra("clinic", false)
        readReport(mDetailID, clinic)

        fileUrl = intent.getStringExtra("url") ?: ""
        binding.txtNavTitle.text = title
        handlePdfFile(fileUrl)
        if (clinic) {
            binding.btnError.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout for non-clinic
            // reports.
            binding.btnError.visibility = View.INVISIBLE
        }
        // The observer is bound to this activity's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get<Any>("pdfGenerate").observe(this, observer)
        binding.ivBack.setOnClickListener(this)
        binding.ivSharePdf.setOnClickListener(this)
        binding.txtNavTitle.setOnClickListener(this)
        binding.btnError.setOnClickListener(this)
    }

    /**
     * Sends item type "clinic_report" or "ai" depending on the source. Both callbacks are empty,
     * so success and failure are ignored.
     */
    fun readReport(mDetailID: Int, fromClinic: Boolean) {
        val api = ApiManager.getInstance()
        LogUtils.debug("detailId : $mDetailID")
        api.request(
            api.api().updateReportStatus(
                mDetailID.toString(), ReportState(
                    if (fromClinic) {
                        "clinic_report"
                    } else {
                        "ai"
                    }
                )
            ),
            {
            },
            {
            }
        )
    }

    private fun handlePdfFile(fileUrl: String) {
        // The cache name is a fixed prefix plus FileUtils.getFileName(fileUrl), so URLs that yield
        // the same file name map to one local file.
        file = File(getExternalFilesDir(null), "牙齿美白报告" + FileUtils.getFileName(fileUrl))
        file.let {
            // A cached copy is reused only without a clinic login. Clinic sessions download again
            // every time.
            if (it.exists() && !UserManager.getInstance().hasClinicLogin()) {
                LogUtils.debug("文件存在 ： " + file.path)
                openFile(it.path)
            } else {
                downloadPdf(it)
            }
        }
    }

    private fun downloadPdf(file: File) {
        // The name is rebuilt from the fileUrl field in the same way as in handlePdfFile, while
        // the callback opens the File passed in.
        val fileName = "牙齿美白报告" + FileUtils.getFileName(fileUrl)
        DownloadFileTask(object : OnFileDownloadListener {
            override fun onFileDownloaded() {
                com.obsato.api.utils.LogUtils.debug("下载完成 ： ")
                // openFile touches views, so it is posted to the UI thread in case the task
                // reports from a worker thread.
                runOnUiThread {
                    openFile(file.path)
                }
            }

            override fun onFileDownloadError(errorMessage: String) {
                com.obsato.api.utils.LogUtils.debug("下载失败 ： ")
                ToastUtils.show(getString(R.string.link_pdf_error) + errorMessage)
                // Removing a partial download keeps handlePdfFile from later treating it as a
                // valid cached copy.
                if (file.exists()) {
                    file.delete()
                }
            }

        }).execute(fileUrl, fileName)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }


            R.id.txt_nav_title, R.id.iv_share_pdf -> {
                // Clinic logins pick a new name before sharing. Other users share the file under
                // its cache name.
                if (UserManager.getInstance().hasClinicLogin()) updateFileName() else {
                    FileUtils.shareFile(this, this.file)
                }
            }

            R.id.btn_error -> {
                requestError()
            }
        }
    }

    private fun requestError() {
        // The id is read again from the intent, with the same 0 default as in initView.
        val mDetailID: Int = intent.getIntExtra("id",0)
        val api = ApiManager.getInstance()
        api.request(
            api.api().getFeedbackDetail(
                mDetailID.toString(),
                ReportState("clinic_report").itemType
            ),
            {
                if (it.isSucc()) {
                    val isBefore = it.data.classDentalDetailVoList.isEmpty()
                    val isAfter = it.data.dentalDetailVoList.isEmpty()
                    // The toast is shown and the flow stops only when both detail lists are empty.
                    // If either list has entries, the error screen opens.
                    if (isBefore && isAfter) {
                        ToastUtils.show(getString(R.string.toast_sumiterror))
                        return@request
                    }
                    val intent = Intent(this , SumitErrorActivity::class.java)
                    intent.putExtra("relationId", mDetailID)
                    this.startActivity(intent)
                } else if (it.code != 1036) {
                    ToastUtils.show(it.msg)
                }
            },
            {
                ToastUtils.show(it)
            }
        )
    }

    fun updateFileName() {
        val shareDialog = ShareDialog(this)
        shareDialog.setText(title)
        shareDialog.setOnShareClickListener {
            if (TextUtils.isEmpty(it)) {
                return@setOnShareClickListener
            }
            // The entered text becomes "<text>.pdf" in the same folder. For example, "Report"
            // gives Report.pdf, and the file is shared only if the rename succeeds.
            val newFile = File(this.getExternalFilesDir(null), "$it" + ".pdf")
            if (file.renameTo(newFile)) {
                file = newFile
                FileUtils.shareFile(this, file)
            } else {
                ToastUtils.show(getString(R.string.file_update_fail))
            }
        }
        shareDialog.show()
    }


    private fun openFile(filePath: String) {
        // The reader's exit action from its own button closes the whole activity.
        val callback =
            ITbsReaderCallback { actionType, args, result ->
                LogUtils.debug("actionType=$actionType，args=$args，result=$result")
                // 7000: reader exit action; typeId 1: exit requested from the reader's button
                if (actionType != null && 7000 == actionType) {
                    if (args is Bundle && 1 == args.getInt("typeId")) {
                        finish()
                    }
                }
            }
        val args = Bundle()
        args.putString("filePath", filePath)
        args.putString("fileExt", "pdf")
        args.putString("tempPath", this.getExternalFilesDir("temp")!!.absolutePath)
        // Posting waits until the container has been laid out, so its measured height is real
        // before it is handed to the reader.
        binding.content.post {
            val height = binding.content.height
            args.putInt("set_content_view_height", height)
            TbsFileInterfaceImpl.getInstance().openFileReader(this, args, callback, binding.content)
        }
    }


    // Reloads the report when a newly generated PDF is announced
    val observer: (Any) -> Unit =
        { data: Any ->
            if (data is PdfGeneratedEvent) {
                // Other event types are ignored. For a generated PDF, the old reader is closed on
                // the view queue and the new URL runs through the cache-or-download path.
                fileUrl = data.pdfUrl
                ToastUtils.show("AI报告已更新")
                binding.content.post { TbsFileInterfaceImpl.getInstance().closeFileReader() }
                handlePdfFile(fileUrl)
            }
        }

    private fun destroyReader() {
        if (isReaderDestroyed) return
        // The container's views are removed before the reader is closed.
        binding.content.removeAllViews()
        TbsFileInterfaceImpl.getInstance().closeFileReader()
        isReaderDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Closing while finishing frees the reader early. onDestroy covers the remaining exits,
        // and the flag stops a double close.
        if (isFinishing) {
            destroyReader()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyReader()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val mDisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        val height = mDisplayMetrics.heightPixels
        val width = mDisplayMetrics.widthPixels
        // The reader receives the full display width and the display height minus the content
        // height. For example, a display 2400 pixels high with content 2000 pixels high passes
        // 400.
        TbsFileInterfaceImpl.getInstance().onSizeChanged(width, height - binding.content.height)
    }
}
