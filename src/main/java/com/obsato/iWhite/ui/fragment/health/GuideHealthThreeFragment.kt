/*
 * Guides the user through capturing five pictures (main, left, right, top and bottom), uploads
 * each one to get a URL, and then posts a user record that holds those URLs. The local picture
 * refs (Constants.URL_*_PIC) and the uploaded URLs (Constants.mainUrl and the others) live in
 * shared Constants fields rather than in the fragment. Tapping an empty image view opens
 * ScanActivity for that position, and a later "picPosition" event starts an early upload of that
 * picture. The next button checks that all five pictures exist, upload() fills any URL still empty
 * one at a time, and reportCreate() sends the record. A successful report or the clear button
 * resets both sets of fields.
 */
package com.obsato.iWhite.ui.fragment.health

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.databinding.FrgGuideColor4Binding
import com.obsato.iWhite.entity.PicEntity
import com.obsato.iWhite.entity.UserRecordDTO
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.ui.ScanActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import java.io.File

class GuideHealthThreeFragment : BaseFragment<FrgGuideColor4Binding>(), View.OnClickListener {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FrgGuideColor4Binding {
        // The binding is inflated without attaching to the container because the fragment
        // framework adds the returned view itself.
        return FrgGuideColor4Binding.inflate(inflater, container, false)
    }

    /**
     * Message 1 re-enters upload() on the main looper whatever thread the upload callback ran on.
     * The wait dialog stays until the chain's report answers; any other message dismisses it.
     */
    val mMainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                upload()
            } else {
                WaitDialog.dismiss()
            }
        }
    }

    override fun initView() {
        // The summary section is hidden in guide-scan mode, which matches reportCreate() sending
        // box and dose as 0 in that mode.
        binding.llDoctorSummary.visibility = if (Constants.hasGuideScan) View.GONE else View.VISIBLE
        binding.ivToothPic.setOnClickListener(this)
        binding.ivToothTop.setOnClickListener(this)
        binding.ivToothBottom.setOnClickListener(this)
        binding.ivToothLeft.setOnClickListener(this)
        binding.ivToothRight.setOnClickListener(this)
        binding.txtClearImage.setOnClickListener(this)
        // Each Int position that arrives on the "picPosition" bus uploads that position's picture
        // in the background, so its URL is often ready before the next button is pressed.
        // Observing with this fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get(
            "picPosition",
            Int::class.java
        ).observe(this) { position ->
            if (Constants.hasMockScan) {
                // Mock scans are not uploaded
            } else {
                // Any position not matched below is ignored, since this when has no else branch.
                when (position) {
                    ImagePosition.POSITION_MAIN -> {
                        // Unlike the other positions, mainUrl is not cleared first, so the old URL
                        // stays until this callback replaces it.
                        UploadService().uploadPicService(Constants.URL_MAIN_PIC!!) {
                            LogUtils.debug("扫描完成，Main上传成功")
                            Constants.mainUrl = it
                        }
                    }
                    ImagePosition.POSITION_LEFT -> {
                        // Clearing the URL before uploading makes upload() send this picture again
                        // if next is pressed before the callback lands, instead of reporting an
                        // older URL.
                        Constants.leftUrl = ""
                        UploadService().uploadPicService(Constants.URL_LETF_PIC!!) {
                            Constants.leftUrl = it
                            LogUtils.debug("扫描完成，Left上传成功")
                        }
                    }
                    ImagePosition.POSITION_RIGHT -> {
                        Constants.rightUrl = ""
                        UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!) {
                            Constants.rightUrl = it
                            LogUtils.debug("扫描完成，Right上传成功")
                        }
                    }

                    ImagePosition.POSITION_TOP -> {
                        // The main picture is uploaded here too while it has no URL yet.
                        if (Constants.mainUrl.isEmpty() && Constants.URL_MAIN_PIC != null) {
                            UploadService().uploadPicService(Constants.URL_MAIN_PIC!!) {
                                LogUtils.debug("扫描完成，Main上传成功")
                                Constants.mainUrl = it
                            }
                        }
                        Constants.topUrl = ""
                        UploadService().uploadPicService(Constants.URL_TOP_PIC!!) {
                            LogUtils.debug("扫描完成，Top上传成功")
                            Constants.topUrl = it
                        }
                    }
                    ImagePosition.POSITION_BOTTOM -> {
                        Constants.bottomUrl = ""
                        UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!) {
                            LogUtils.debug("扫描完成，Bottom上传成功")
                            Constants.bottomUrl = it
                        }
                    }
                }
            }
        }
        binding.txtNext.setOnClickListener {
            // The checks run in the order main, left, right, top, bottom. The first missing
            // picture shows its error tip and ends the click, so only one tip appears at a time.
            if (Constants.URL_MAIN_PIC == null) {
                TipDialog.show(
                    this.activity as AppCompatActivity, "请上传正视图", TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }
            if (Constants.URL_LETF_PIC == null) {
                TipDialog.show(
                    this.activity as AppCompatActivity, "请上传左脸侧图", TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }
            if (Constants.URL_RIGHT_PIC == null) {
                TipDialog.show(
                    this.activity as AppCompatActivity, "请上传右脸侧图", TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }

            if (Constants.URL_TOP_PIC == null) {
                TipDialog.show(
                    this.activity as AppCompatActivity, "请上传上颌舌图", TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }
            if (Constants.URL_BOTTOM_PIC == null) {
                TipDialog.show(
                    this.activity as AppCompatActivity, "请上传下颌舌图", TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }
            // Mock scans skip the upload and the report entirely. The page advances and the local
            // picture refs are cleared, but the uploaded URL fields are left as they are.
            if (Constants.hasMockScan) {
                LogUtils.debug("Mock Scan")
                LiveEventBus.get<Any>("EventPageNext").post(true)
                Constants.URL_BOTTOM_PIC = null
                Constants.URL_TOP_PIC = null
                Constants.URL_LETF_PIC = null
                Constants.URL_RIGHT_PIC = null
                Constants.URL_MAIN_PIC = null
                return@setOnClickListener
            }
            // The dialog shown here is dismissed only by the callbacks in reportCreate().
            WaitDialog.show(this.activity as AppCompatActivity, getString(R.string.content_upload))
            LogUtils.debug("url :" + Constants.mainUrl)
            LogUtils.debug("url :" + Constants.topUrl)
            LogUtils.debug("url :" + Constants.bottomUrl)
            LogUtils.debug("url :" + Constants.rightUrl)
            LogUtils.debug("url :" + Constants.leftUrl)
            // This first call runs on the main thread, and later steps of the chain come back
            // through mMainHandler.
            upload()

        }
    }

    /**
     * Fills the first empty URL in the order main, top, bottom, left, right. Each upload callback
     * stores the URL and sends message 1, so upload() runs again on the main looper and checks the
     * next one. For example, if only bottomUrl and rightUrl are empty, the first call uploads
     * bottom, the second uploads right, and the third finds all five filled and calls
     * reportCreate(). URLs already filled by the picPosition observer are not uploaded again. All
     * URL_*_PIC fields must be non-null for the !! calls, which the next button's checks ensure.
     */
    fun upload() {
        if (TextUtils.isEmpty(Constants.mainUrl)) {
            LogUtils.debug("缺少主图")
            UploadService().uploadPicService(Constants.URL_MAIN_PIC!!) {
                Constants.mainUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.topUrl)) {
            LogUtils.debug("缺少Top图")
            UploadService().uploadPicService(Constants.URL_TOP_PIC!!) {
                Constants.topUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.bottomUrl)) {
            LogUtils.debug("缺少Bottom图")
            UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!) {
                Constants.bottomUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.leftUrl)) {
            LogUtils.debug("缺少left图")
            UploadService().uploadPicService(Constants.URL_LETF_PIC!!) {
                Constants.leftUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.rightUrl)) {
            LogUtils.debug("缺少Right图")
            UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!) {
                Constants.rightUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else {
            reportCreate()
        }
    }

    /**
     * Reads the file path from the MediaStore DATA column. If there is no activity or the query
     * returns no cursor, it falls back to the URI's own path; a null URI then yields null, and so
     * does a cursor with no row or no DATA column.
     */
    fun uriToFile(uri: Uri?): File? {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val resolver = activity?.contentResolver
        // With an activity present, the uri!! here is reached before any null handling of the URI.
        val cursor = if (activity != null && resolver != null) {
            resolver.query(uri!!, filePathColumn, null, null, null)
        } else {
            null
        }
        return if (cursor != null) {
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            // moveToFirst() is false on an empty cursor, and getColumnIndex() returns -1 when DATA
            // is absent; either case gives a null path.
            val filePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
            // The cursor is closed before the File is built, whether or not a path was found.
            cursor.close()
            filePath?.let { File(it) }
        } else {
            uri?.path?.let { File(it) }
        }
    }

    fun reportCreate() {
        val report = UserRecordDTO()
        // Guide-scan mode sends box and dose as 0; otherwise the values come from
        // Constants.mScanBox and Constants.mScanDose.
        if (Constants.hasGuideScan) {
            report.box = 0
            report.dose = 0
        } else {
            report.box = Constants.mScanBox
            report.dose = Constants.mScanDose
        }
        report.scanType = 1
        // Each URL is paired with a fixed label. The list order main, left, right, top, bottom
        // differs from the order used in upload().
        val imageList = ArrayList<PicEntity>()
        imageList.add(PicEntity(Constants.mainUrl, "main"))
        imageList.add(PicEntity(Constants.leftUrl, "left"))
        imageList.add(PicEntity(Constants.rightUrl, "right"))
        imageList.add(PicEntity(Constants.topUrl, "top"))
        imageList.add(PicEntity(Constants.bottomUrl, "bottom"))
        report.imageUrls = imageList
        // The user's message is read from etUserTellmsg at send time, not when the chain started.
        report.userTellMsg = binding.etUserTellmsg.text.toString()
        LogUtils.debug("imageUrl :$report")
        val apiManager = ApiManager.instance
        // The first callback receives the response and the second only dismisses the dialog. On
        // that second path all picture and URL fields remain, so pressing next again makes
        // upload() find every URL filled and go straight back to reportCreate().
        apiManager.request(apiManager.api().postUserRecord(report),
            {
                WaitDialog.dismiss()
                // On success the page advances and both the picture refs and the URLs are reset,
                // so the next session starts empty. On a failed response its msg is toasted and
                // all state is kept for a retry.
                if (it.isSucc) {
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                    LogUtils.error("status :" + it.data)
                    Constants.URL_BOTTOM_PIC = null
                    Constants.URL_TOP_PIC = null
                    Constants.URL_LETF_PIC = null
                    Constants.URL_RIGHT_PIC = null
                    Constants.URL_MAIN_PIC = null

                    Constants.mainUrl = ""
                    Constants.topUrl = ""
                    Constants.bottomUrl = ""
                    Constants.leftUrl = ""
                    Constants.rightUrl = ""
                } else {
                    ToastUtils.show(it.msg)
                }
            },
            {
                WaitDialog.dismiss()
            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from ScanActivity, so the five image views
        // call setPic() after a capture.
        binding.ivToothPic.setPic()
        binding.ivToothLeft.setPic()
        binding.ivToothRight.setPic()
        binding.ivToothTop.setPic()
        binding.ivToothBottom.setPic()
    }

    override fun onClick(view: View) {
        // One intent is built per click and only the matching branch starts it.
        val intent = Intent(activity, ScanActivity::class.java)
        when (view.id) {
            R.id.iv_tooth_pic -> {      //拍摄主图
                // Tapping a position that already has a picture does nothing; the clear button is
                // the only way here to take it again.
                if (Constants.URL_MAIN_PIC != null) return
                intent.putExtra("id", ImagePosition.POSITION_MAIN)
                // Only the main position passes "next2" as false; the other positions pass no such
                // extra.
                intent.putExtra("next2", false)
                startActivity(intent)
            }

            R.id.iv_tooth_left -> {     // 拍摄左脸侧图
                if (Constants.URL_LETF_PIC != null) return
                intent.putExtra("id", ImagePosition.POSITION_LEFT)
                startActivity(intent)
            }

            R.id.iv_tooth_right -> {    // 拍摄右脸侧图
                if (Constants.URL_RIGHT_PIC != null) return
                intent.putExtra("id", ImagePosition.POSITION_RIGHT)
                startActivity(intent)
            }

            R.id.iv_tooth_top -> {        // 拍摄上颌舌图
                if (Constants.URL_TOP_PIC != null) return
                intent.putExtra("id", ImagePosition.POSITION_TOP)
                startActivity(intent)
            }

            R.id.iv_tooth_bottom -> {   // 拍摄下颌舌图
                if (Constants.URL_BOTTOM_PIC != null) return
                intent.putExtra("id", ImagePosition.POSITION_BOTTOM)
                startActivity(intent)
            }

            R.id.txt_clear_image -> {   // 清空照片
                // Both the picture refs and the URLs are cleared, so no URL from an earlier upload
                // can be sent with new pictures.
                Constants.URL_MAIN_PIC = null
                Constants.URL_TOP_PIC = null
                Constants.URL_BOTTOM_PIC = null
                Constants.URL_LETF_PIC = null
                Constants.URL_RIGHT_PIC = null

                Constants.mainUrl = ""
                Constants.topUrl = ""
                Constants.bottomUrl = ""
                Constants.leftUrl = ""
                Constants.rightUrl = ""

                // The views are refreshed here directly because clearing causes no resume that
                // would call setPic().
                binding.ivToothPic.setPic()
                binding.ivToothLeft.setPic()
                binding.ivToothRight.setPic()
                binding.ivToothTop.setPic()
                binding.ivToothBottom.setPic()
            }

            else -> {}
        }
    }
}
