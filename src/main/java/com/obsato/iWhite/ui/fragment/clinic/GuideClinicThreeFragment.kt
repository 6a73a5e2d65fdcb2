/*
 * Runs a screen that collects eight tooth photos plus a color preview. Tapping one of the eight
 * slots opens the scan activity when the slot is empty, or a preview when it already has a file.
 * Every photo file and its uploaded URL live in shared fields of Constants, not in this fragment.
 * Uploads start as soon as a picPosition event names a slot. The submit buttons finish the rest
 * through three chains (upload, uploadRs, uploadsave): each uploads one missing slot, then
 * re-enters itself through mMainHandler with message 1, 3 or 2. Each chain ends by posting a
 * clinic record, and the report paths then store the returned scan id, post EventPageNext and
 * clear every shared file and URL.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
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
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.databinding.FragGuideHealthBinding
import com.obsato.iWhite.entity.PicEntity
import com.obsato.iWhite.entity.UserRecordDTO
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.ui.GuideScanActivity
import com.obsato.iWhite.ui.ImageActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.UtilHelper
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.WaitDialog

import java.io.File

/**
 * Handles its own image-view and clear clicks through onClick, while the action buttons use
 * lambdas set in initView. All scan state it reads and writes is static in Constants, so the
 * files, URLs and the iscommit flag are shared with anything else that uses Constants.
 */
class GuideClinicThreeFragment : BaseFragment<FragGuideHealthBinding>(), View.OnClickListener {
    /**
     * Number of files savePic handed to the gallery for which insertImage returned a path. It is
     * only compared with currentflag, and is reset to zero after each comparison.
     */
    var flag=0
    /**
     * Number of files savePic tried to save, whatever the outcome. Neither counter is reset at the
     * start of savePic, so callers reset both after comparing them. For example, 8 files with 7
     * successful inserts gives flag 7 and currentflag 8, which takes the failure branch.
     */
    var currentflag=0

    /**
     * Inflated with attachToParent false, which leaves attaching the view to the fragment
     * machinery.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragGuideHealthBinding.inflate(inflater, container, false)


    /**
     * Wires every click and the upload observer each time the view is set up. The three action
     * buttons check the files in the same order: main, left, right, top, bottom, then the three
     * occlusion files. The first null file shows its own string and stops the handler.
     */
    override fun initView() {

        binding.ivToothPic.setOnClickListener(this)
        binding.ivToothTop.setOnClickListener(this)
        binding.ivToothColor.setOnClickListener(this)
        binding.ivToothBottom.setOnClickListener(this)
        binding.ivToothLeft.setOnClickListener(this)
        binding.ivToothRight.setOnClickListener(this)
        binding.ivToothOccludeMain.setOnClickListener(this)
        binding.ivToothOccludeLeft.setOnClickListener(this)
        binding.ivToothOccludeRight.setOnClickListener(this)
        binding.txtClearImage.setOnClickListener(this)
        // Clinic users outside a mock scan get the record, save and report buttons instead of
        // plain Next. In every other case the layout's own visibilities stay.
        if(UserManager.getInstance().hasClinicLogin() && !Constants.hasMockScan) {
            binding.txtRs.visibility = View.VISIBLE
            binding.txtSave.visibility = View.VISIBLE
            binding.txtReport.visibility = View.VISIBLE
            binding.txtNext.visibility = View.GONE
        }
        // Observed with this fragment as lifecycle owner. Each posted position first blanks that
        // slot's URL, so a chain that runs before the new upload returns sees the slot as missing
        // and uploads the file itself. The upload callback then writes the new URL. Only main,
        // left, right, top and bottom are matched here, so the occlusion slots get their URLs only
        // from the chains below.
        LiveEventBus.get("picPosition", Int::class.java).observe(this) {
            // In a mock scan nothing is uploaded, and every URL keeps its current value.
            if(Constants.hasMockScan){
                return@observe
            }
            when (it) {
                ImagePosition.POSITION_MAIN -> {
                    Constants.mainUrl=""
                    // Requires URL_MAIN_PIC to be set before this position is posted, or the !!
                    // throws. The lambda receives the uploaded URL.
                    UploadService().uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) { url ->
                        LogUtils.debug("扫描完成，Main上传成功")
                        Constants.mainUrl = url
                    }
                }
                ImagePosition.POSITION_LEFT -> {
                    Constants.leftUrl=""
                    UploadService().uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) { url ->
                        Constants.leftUrl = url
                        LogUtils.debug("扫描完成，Left上传成功")
                    }
                }
                ImagePosition.POSITION_RIGHT -> {
                    Constants.rightUrl=""
                    UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) { url ->
                        Constants.rightUrl = url
                        LogUtils.debug("扫描完成，Right上传成功")
                    }
                }
                ImagePosition.POSITION_TOP -> {
                    // Also uploads the main picture while no main URL is stored.
                    if (Constants.mainUrl.isEmpty() && Constants.URL_MAIN_PIC != null) UploadService().uploadPicService(
                        Constants.URL_MAIN_PIC!!,
                        ImagePosition.POSITION_MAIN
                    ) { url ->
                        LogUtils.debug("扫描完成，Main上传成功")

                        Constants.mainUrl = url
                    }
                    // The top file is uploaded regardless of the main branch above, so one top
                    // event can start two uploads at once.
                    Constants.topUrl=""
                    UploadService().uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) { url ->
                        LogUtils.debug("扫描完成，Top上传成功")
                        Constants.topUrl = url
                    }
                }
                ImagePosition.POSITION_BOTTOM -> {
                    Constants.bottomUrl=""
                    UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) { url ->
                        LogUtils.debug("扫描完成，Bottom上传成功")

                        Constants.bottomUrl = url
                    }

                }
            }

        }
        // Next only checks that all eight files exist and then posts EventPageNext. It uploads
        // nothing itself, so the observer's uploads are the only ones started from this path.
        binding.txtNext.setOnClickListener {
            if (Constants.URL_MAIN_PIC == null) {
                ToastUtils.show(getString(R.string.scan_maincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_LETF_PIC == null) {
                ToastUtils.show(getString(R.string.scan_leftcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_RIGHT_PIC == null) {
                ToastUtils.show(getString(R.string.scan_rightcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_TOP_PIC == null) {
                ToastUtils.show(getString(R.string.scan_topcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_BOTTOM_PIC == null) {
                ToastUtils.show(getString(R.string.scan_bottomcheck_pic))
                return@setOnClickListener
            }
            // The three occlusion files are checked last, after the five single views.
            if (Constants.URL_SCAN_6 == null) {
                ToastUtils.show(getString(R.string.scan_occmaincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_7 == null) {
                ToastUtils.show(getString(R.string.scan_occlleftcheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_8 == null) {
                ToastUtils.show(getString(R.string.scan_occlrightcheck_pic))
                return@setOnClickListener
            }
            // Posting to EventPageNext hands control to whoever observes it; this fragment does
            // not observe it.
            LiveEventBus.get<Any>("EventPageNext").post(true)

        }

        // Report runs the same file checks, then submits through upload() when every view passes
        // verify(). Otherwise it runs a two-step confirmation driven by the shared
        // Constants.iscommit flag.
        binding.txtReport.setOnClickListener {
            if (Constants.URL_MAIN_PIC == null) {
                ToastUtils.show(getString(R.string.scan_maincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_LETF_PIC == null) {
                ToastUtils.show(getString(R.string.scan_leftcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_RIGHT_PIC == null) {
                ToastUtils.show(getString(R.string.scan_rightcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_TOP_PIC == null) {
                ToastUtils.show(getString(R.string.scan_topcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_BOTTOM_PIC == null) {
                ToastUtils.show(getString(R.string.scan_bottomcheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_6 == null) {
                ToastUtils.show(getString(R.string.scan_occmaincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_7 == null) {
                ToastUtils.show(getString(R.string.scan_occlleftcheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_8 == null) {
                ToastUtils.show(getString(R.string.scan_occlrightcheck_pic))
                return@setOnClickListener
            }
            // The verify() calls run left to right, and && stops at the first one that returns
            // false.
            if (binding.ivToothPic.verify() && binding.ivToothTop.verify() && binding.ivToothBottom.verify() && binding.ivToothLeft.verify() && binding.ivToothRight.verify() && binding.ivToothOccludeMain.verify() && binding.ivToothOccludeLeft.verify() && binding.ivToothOccludeRight.verify()) {
                upload()

            } else {
                // The first press with a failing view only warns and arms iscommit. Because Report
                // and the record button read the same flag, the next failing press on either of
                // them offers to submit anyway.
                if(!Constants.iscommit) {
                    MessageDialog.build(requireActivity() as AppCompatActivity?)
                        .setTitle(getString(R.string.scan_check_pic_title))
                        .setMessage(getString(R.string.scan_check_pic_message))
                        .setOkButton("返回")
                        .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                            Constants.iscommit=true
                            false
                        }.show()
                }else{
                    // Confirming submits despite the failing views. Cancelling leaves the flag
                    // armed, so the next failing press comes straight back to this dialog.
                    MessageDialog.build(requireActivity() as AppCompatActivity?)
                        .setTitle(getString(R.string.scan_recheck_pic_title))
                        .setMessage(getString(R.string.scan_recheck_pic_message))
                        .setOkButton("确认提交")
                        .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                            upload()
                            // upload() only starts the chain, so the flag is disarmed before any
                            // upload finishes. The next failing press then warns first again.
                            Constants.iscommit=false
                            false
                        }
                        .setCancelButton("取消")
                        .setOnCancelButtonClickListener { _: BaseDialog?, _: View? ->
                            false
                        }
                        .show()
                }
            }
        }



        // Save copies the local files to the gallery first and judges the result by the two
        // counters. uploadsave() runs only when every file found was inserted, for example 8 found
        // and 8 inserted. Each branch resets the counters it uses.
        binding.txtSave.setOnClickListener {
            savePic()
            if(currentflag==0){
                // currentflag is already zero in this branch, so only flag needs clearing.
                flag=0
                ToastUtils.show("目前没有扫描图片，保存无效")
            }else {
                if (flag == currentflag) {
                    flag=0
                    currentflag=0
                    ToastUtils.show("保存成功")
                    uploadsave()
                } else {
                    flag=0
                    currentflag=0
                    ToastUtils.show("保存失败，请重新检查图片")
                }
            }
        }
        // Uses the same checks and confirmation flow as Report, but its chain ends in
        // reportCreateRs, which also saves the photos to the gallery.
        binding.txtRs.setOnClickListener {
            if (Constants.URL_MAIN_PIC == null) {
                ToastUtils.show(getString(R.string.scan_maincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_LETF_PIC == null) {
                ToastUtils.show(getString(R.string.scan_leftcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_RIGHT_PIC == null) {
                ToastUtils.show(getString(R.string.scan_rightcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_TOP_PIC == null) {
                ToastUtils.show(getString(R.string.scan_topcheck_pic))
                return@setOnClickListener
            }

            if (Constants.URL_BOTTOM_PIC == null) {
                ToastUtils.show(getString(R.string.scan_bottomcheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_6 == null) {
                ToastUtils.show(getString(R.string.scan_occmaincheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_7 == null) {
                ToastUtils.show(getString(R.string.scan_occlleftcheck_pic))
                return@setOnClickListener
            }
            if (Constants.URL_SCAN_8 == null) {
                ToastUtils.show(getString(R.string.scan_occlrightcheck_pic))
                return@setOnClickListener
            }
            if (binding.ivToothPic.verify() && binding.ivToothTop.verify() && binding.ivToothBottom.verify() && binding.ivToothLeft.verify() && binding.ivToothRight.verify() && binding.ivToothOccludeMain.verify() && binding.ivToothOccludeLeft.verify() && binding.ivToothOccludeRight.verify()) {
                uploadRs()

            } else {
                if(!Constants.iscommit) {
                    MessageDialog.build(requireActivity() as AppCompatActivity?)
                        .setTitle(getString(R.string.scan_check_pic_title))
                        .setMessage(getString(R.string.scan_check_pic_message))
                        .setOkButton("返回")
                        .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                            Constants.iscommit=true
                            false
                        }.show()
                }else{
                    // This dialog submits without calling verify() again.
                    MessageDialog.build(requireActivity() as AppCompatActivity?)
                        .setTitle(getString(R.string.scan_recheck_pic_title))
                        .setMessage(getString(R.string.scan_recheck_pic_message))
                        .setOkButton("确认提交")
                        .setOnOkButtonClickListener { _: BaseDialog?, _: View? ->
                            uploadRs()
                            Constants.iscommit=false
                            false
                        }
                        .setCancelButton("取消")
                        .setOnCancelButtonClickListener { _: BaseDialog?, _: View? ->
                            false
                        }
                        .show()
                }
            }
        }


    }

    var next=0
    /**
     * Uploads at most one missing slot per call. It checks URLs in the order main, top, bottom,
     * left, right, then occlusion main, left and right, which is not the order the buttons check
     * files in. Each callback stores its URL and posts message 3, so mMainHandler calls this again
     * for the next slot. Once all eight URLs are set it calls reportCreateRs. Example: with main
     * and top already uploaded, call 1 uploads bottom, calls 2 to 6 upload the rest, and call 7
     * posts the record.
     */
    fun uploadRs(){
        if (TextUtils.isEmpty(Constants.mainUrl)) {
            LogUtils.debug("缺少主图")
            UploadService().uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) { url ->
                Constants.mainUrl = url
                mMainHandler.sendEmptyMessage(3)
            }
        } else if (TextUtils.isEmpty(Constants.topUrl)) {
            LogUtils.debug("缺少Top图")
            UploadService().uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) { url ->
                Constants.topUrl = url
                mMainHandler.sendEmptyMessage(3)
            }
        } else if (TextUtils.isEmpty(Constants.bottomUrl)) {
            LogUtils.debug("缺少Bottom图")
            UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) { url ->
                Constants.bottomUrl = url
                mMainHandler.sendEmptyMessage(3)
            }
        } else if (TextUtils.isEmpty(Constants.leftUrl)) {
            LogUtils.debug("缺少left图")
            UploadService().uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) { url ->
                Constants.leftUrl = url
                mMainHandler.sendEmptyMessage(3)
            }
        } else if (TextUtils.isEmpty(Constants.rightUrl)) {
            LogUtils.debug("缺少Right图")
            UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) { url ->
                Constants.rightUrl = url
                mMainHandler.sendEmptyMessage(3)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl6)){
            LogUtils.debug("缺少occlude main图")
            UploadService().uploadPicService(Constants.URL_SCAN_6!!, ImagePosition.POSITION_OCCLUDE_MAIN) {url->
                Constants.scanUrl6=url
                mMainHandler.sendEmptyMessage(3)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl7)){
            LogUtils.debug("缺少occlude left图")
            UploadService().uploadPicService(Constants.URL_SCAN_7!!, ImagePosition.POSITION_OCCLUDE_LEFT) {url->
                Constants.scanUrl7=url
                mMainHandler.sendEmptyMessage(3)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl8)){
            LogUtils.debug("缺少occlude Right图")
            UploadService().uploadPicService(Constants.URL_SCAN_8!!, ImagePosition.POSITION_OCCLUDE_RIGHT) {url->
                Constants.scanUrl8=url
                mMainHandler.sendEmptyMessage(3)
            }
        } else {
            reportCreateRs()
        }
    }


    /**
     * Bound to the main looper, so each chain's next step runs on the main thread whatever thread
     * the upload callback used. Message 1 continues upload, 2 continues uploadsave and 3 continues
     * uploadRs.
     */
    private val mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                upload()
            }
            if (msg.what == 2) {
                uploadsave()
            }
            if (msg.what == 3) {
                uploadRs()
            }
            // Runs for every message, after the next step has only started. Each step launches at
            // most one upload and returns at once.
            WaitDialog.dismiss()
        }
    }

    /**
     * The same chain as uploadRs, driven by message 2 and ending in uploadImage. The save button
     * reaches this without checking the files, so a null main file ends the chain here with no
     * message, and any other slot without a file is skipped and posted with an empty URL.
     */
    fun uploadsave(){
        if (TextUtils.isEmpty(Constants.mainUrl)) {
            LogUtils.debug("缺少主图")
            if(Constants.URL_MAIN_PIC==null){
                return
            }
            UploadService().uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) { url ->
                Constants.mainUrl = url
                mMainHandler.sendEmptyMessage(2)
            }
        } else if (TextUtils.isEmpty(Constants.topUrl) && Constants.URL_TOP_PIC != null) {
            LogUtils.debug("缺少Top图")
            UploadService().uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) { url ->
                Constants.topUrl = url
                mMainHandler.sendEmptyMessage(2)
            }
        } else if (TextUtils.isEmpty(Constants.bottomUrl) && Constants.URL_BOTTOM_PIC != null) {
            LogUtils.debug("缺少Bottom图")
            UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) { url ->
                Constants.bottomUrl = url
                mMainHandler.sendEmptyMessage(2)
            }
        } else if (TextUtils.isEmpty(Constants.leftUrl) && Constants.URL_LETF_PIC != null) {
            LogUtils.debug("缺少left图")
            UploadService().uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) { url ->
                Constants.leftUrl = url
                mMainHandler.sendEmptyMessage(2)
            }
        } else if (TextUtils.isEmpty(Constants.rightUrl) && Constants.URL_RIGHT_PIC != null) {
            LogUtils.debug("缺少Right图")
            UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) { url ->
                Constants.rightUrl = url
                mMainHandler.sendEmptyMessage(2)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl6) && Constants.URL_SCAN_6 != null){
            LogUtils.debug("缺少occlude main图")
            UploadService().uploadPicService(Constants.URL_SCAN_6!!, ImagePosition.POSITION_OCCLUDE_MAIN) {url->
                Constants.scanUrl6=url
                mMainHandler.sendEmptyMessage(2)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl7) && Constants.URL_SCAN_7 != null){
            LogUtils.debug("缺少occlude left图")
            UploadService().uploadPicService(Constants.URL_SCAN_7!!, ImagePosition.POSITION_OCCLUDE_LEFT) {url->
                Constants.scanUrl7=url
                mMainHandler.sendEmptyMessage(2)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl8) && Constants.URL_SCAN_8 != null){
            LogUtils.debug("缺少occlude Right图")
            UploadService().uploadPicService(Constants.URL_SCAN_8!!, ImagePosition.POSITION_OCCLUDE_RIGHT) {url->
                Constants.scanUrl8=url
                mMainHandler.sendEmptyMessage(2)
            }
        } else {
            uploadImage()
        }
    }

    /**
     * The same one-slot-per-call chain as uploadRs, re-entered through message 1 and ending in
     * reportCreate. It relies on the Report button's null checks for every file it dereferences
     * with !!.
     */
    fun upload() {
        if (TextUtils.isEmpty(Constants.mainUrl)) {
            LogUtils.debug("缺少主图")
            UploadService().uploadPicService(Constants.URL_MAIN_PIC!!, ImagePosition.POSITION_MAIN) { url ->
                Constants.mainUrl = url
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.topUrl)) {
            LogUtils.debug("缺少Top图")
            UploadService().uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) { url ->
                Constants.topUrl = url
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.bottomUrl)) {
            LogUtils.debug("缺少Bottom图")
            UploadService().uploadPicService(Constants.URL_BOTTOM_PIC!!, ImagePosition.POSITION_BOTTOM) { url ->
                Constants.bottomUrl = url
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.leftUrl)) {
            LogUtils.debug("缺少left图")
            UploadService().uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) { url ->
                Constants.leftUrl = url
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.rightUrl)) {
            LogUtils.debug("缺少Right图")
            UploadService().uploadPicService(Constants.URL_RIGHT_PIC!!, ImagePosition.POSITION_RIGHT) { url ->
                Constants.rightUrl = url
                mMainHandler.sendEmptyMessage(1)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl6)){
            LogUtils.debug("缺少occlude main图")
            UploadService().uploadPicService(Constants.URL_SCAN_6!!, ImagePosition.POSITION_OCCLUDE_MAIN) {url->
                Constants.scanUrl6=url
                mMainHandler.sendEmptyMessage(1)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl7)){
            LogUtils.debug("缺少occlude left图")
            UploadService().uploadPicService(Constants.URL_SCAN_7!!, ImagePosition.POSITION_OCCLUDE_LEFT) {url->
                Constants.scanUrl7=url
                mMainHandler.sendEmptyMessage(1)
            }
        }else if(TextUtils.isEmpty(Constants.scanUrl8)){
            LogUtils.debug("缺少occlude Right图")
            UploadService().uploadPicService(Constants.URL_SCAN_8!!, ImagePosition.POSITION_OCCLUDE_RIGHT) {url->
                Constants.scanUrl8=url
                mMainHandler.sendEmptyMessage(1)
            }
        } else {
            // Reached only when all eight URLs are set. A failed post keeps those URLs, so a retry
            // from Report skips every upload and posts again straight away.
            reportCreate()
        }
    }

    /**
     * Posts the record with onlySaveImg set. A failure only shows its message; nothing here moves
     * the page on or clears the pictures.
     */
    private fun uploadImage() {
        val dto = UserRecordDTO()
        // A guide scan sends zero box and dose; any other scan sends the values stored in
        // Constants.
        if (Constants.hasGuideScan) {
            dto.box = 0
            dto.dose = 0
        } else {
            dto.box = Constants.mScanBox
            dto.dose = Constants.mScanDose

        }
        dto.scanType = 1
        val list = ArrayList<PicEntity>()
        // Slots are added in the order main, left, right, top, bottom, then the three occlusion
        // views, each tagged with a fixed name. The other two record builders use the same order.
        list.add(PicEntity(Constants.mainUrl, "main"))

        list.add(PicEntity(Constants.leftUrl, "left"))
        list.add(PicEntity(Constants.rightUrl, "right"))
        list.add(PicEntity(Constants.topUrl, "top"))
        list.add(PicEntity(Constants.bottomUrl, "bottom"))
        list.add(PicEntity(Constants.scanUrl6, "occlude_main"))
        list.add(PicEntity(Constants.scanUrl7, "occlude_left"))
        list.add(PicEntity(Constants.scanUrl8, "occlude_right"))
        dto.imageUrls = list
        dto.userTellMsg = ""
        dto.patientName = Constants.scanUsername
        dto.onlySaveImg = true
        LogUtils.debug("Scan Username :" + Constants.scanUsername)

        LogUtils.debug("imageUrl :" + dto)
        ApiManager.instance.apply {
            request(api().postClinicRecord(dto), {
                // A response that is not a success shows its message, except for code 1036. A
                // success shows nothing.
                if (!it.isSucc() && it.code != 1036) {
                    ToastUtils.show(it.msg)
                }
            }) {
                // The error lambda shows its argument as a toast.
                ToastUtils.show(it)
            }
        }


    }

    /**
     * Posts the record built from the eight URLs without setting onlySaveImg. On success it stores
     * the returned id, posts EventPageNext and then clears every file and URL, so the next scan
     * starts from empty slots.
     */
    private fun reportCreate() {
        val dto = UserRecordDTO()
        if (Constants.hasGuideScan) {
            dto.box = 0
            dto.dose = 0
        } else {
            dto.box = Constants.mScanBox
            dto.dose = Constants.mScanDose

        }
        dto.scanType = 1
        val list = ArrayList<PicEntity>()
        list.add(PicEntity(Constants.mainUrl, "main"))

        list.add(PicEntity(Constants.leftUrl, "left"))
        list.add(PicEntity(Constants.rightUrl, "right"))
        list.add(PicEntity(Constants.topUrl, "top"))
        list.add(PicEntity(Constants.bottomUrl, "bottom"))
        list.add(PicEntity(Constants.scanUrl6, "occlude_main"))
        list.add(PicEntity(Constants.scanUrl7, "occlude_left"))
        list.add(PicEntity(Constants.scanUrl8, "occlude_right"))
        dto.imageUrls = list
        dto.userTellMsg = ""
        dto.patientName = Constants.scanUsername
        LogUtils.debug("Scan Username :" + Constants.scanUsername)

        LogUtils.debug("imageUrl :" + dto)
        ApiManager.instance.apply {
            request(api().postClinicRecord(dto), {
                // The wait dialog is dismissed on every response before any branching.
                WaitDialog.dismiss()
                if (it.isSucc()) {
                    // clearImg does not touch clinicScanID, so the id remains in Constants after
                    // the slots are cleared.
                    Constants.clinicScanID=it.data.id
                    LogUtils.debug("机构扫描ID ："+Constants.clinicScanID)
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                    LogUtils.error("status :" + it.data)
                    clearImg()
                } else {
                    // Code 1024 shows the scan_clinic_remaing_quota string, 1036 shows nothing,
                    // and any other code shows the server message. None of these branches clears
                    // the pictures or URLs.
                    when (it.code) {
                        1024 -> {
                            ToastUtils.show(getString(R.string.scan_clinic_remaing_quota))
                        }
                        1036 -> {
                            // no message for this code
                        }
                        else -> {
                            ToastUtils.show(it.msg)
                        }
                    }
                }
            }) {
                // A request error only dismisses the dialog. It shows no message and leaves all
                // state in place for a retry.
                WaitDialog.dismiss()

            }
        }

    }

    /**
     * Sends the same post as reportCreate. On success it also copies the local files to the
     * gallery and reports the counter comparison before moving on.
     */
    private fun reportCreateRs() {
        val dto = UserRecordDTO()
        if (Constants.hasGuideScan) {
            dto.box = 0
            dto.dose = 0
        } else {
            dto.box = Constants.mScanBox
            dto.dose = Constants.mScanDose

        }
        dto.scanType = 1
        val list = ArrayList<PicEntity>()
        list.add(PicEntity(Constants.mainUrl, "main"))

        list.add(PicEntity(Constants.leftUrl, "left"))
        list.add(PicEntity(Constants.rightUrl, "right"))
        list.add(PicEntity(Constants.topUrl, "top"))
        list.add(PicEntity(Constants.bottomUrl, "bottom"))
        list.add(PicEntity(Constants.scanUrl6, "occlude_main"))
        list.add(PicEntity(Constants.scanUrl7, "occlude_left"))
        list.add(PicEntity(Constants.scanUrl8, "occlude_right"))
        dto.imageUrls = list
        dto.userTellMsg = ""
        dto.patientName = Constants.scanUsername
        LogUtils.debug("Scan Username :" + Constants.scanUsername)

        LogUtils.debug("imageUrl :" + dto)
        ApiManager.instance.apply {
            request(api().postClinicRecord(dto), {
                WaitDialog.dismiss()
                if (it.isSucc()) {
                    Constants.clinicScanID=it.data.id
                    LogUtils.debug("机构扫描ID ："+Constants.clinicScanID)
                    // Must run before clearImg on this path, because clearImg nulls the files that
                    // savePic collects. A failed gallery save here still lets the page advance and
                    // the pictures be cleared.
                    savePic()
                    // Same counter test as the Save button, without the uploadsave call, since the
                    // record has already been posted.
                    if(currentflag==0){
                        flag=0
                        ToastUtils.show("目前没有扫描图片，保存无效")
                    }else {
                        if (flag == currentflag) {
                            flag=0
                            currentflag=0
                            ToastUtils.show("保存成功")
                        }else {
                            flag=0
                            currentflag=0
                            ToastUtils.show("保存失败，请重新检查图片")
                        }
                    }
                    // Posted after the gallery save whatever its outcome, and before clearImg.
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                    LogUtils.error("status :" + it.data)
                    clearImg()
                } else {
                    when (it.code) {
                        1024 -> {
                            ToastUtils.show(getString(R.string.scan_clinic_remaing_quota))
                        }
                        1036 -> {
                            // no message for this code
                        }
                        else -> {
                            ToastUtils.show(it.msg)
                        }
                    }
                }
            }) {
                // A request error only dismisses the dialog, leaving the URLs set for a retry.
                WaitDialog.dismiss()

            }
        }

    }

    /**
     * Nulls all nine shared files, the color one included, and empties the nine URL strings,
     * scanUrl included. Because the URLs are emptied, the next chain uploads every slot again. It
     * does not redraw the views itself.
     */
    fun clearImg() {
        Constants.URL_MAIN_PIC = null
        Constants.URL_TOP_PIC = null
        Constants.URL_BOTTOM_PIC = null
        Constants.URL_LETF_PIC = null
        Constants.URL_RIGHT_PIC = null
        Constants.URL_SCAN_6 = null
        Constants.URL_SCAN_7 = null
        Constants.URL_SCAN_8 = null
        Constants.URL_SCAN_COLOR = null
        Constants.mainUrl = ""
        Constants.topUrl = ""
        Constants.bottomUrl = ""
        Constants.leftUrl = ""
        Constants.rightUrl = ""
        Constants.scanUrl = ""
        Constants.scanUrl6 = ""
        Constants.scanUrl7 = ""
        Constants.scanUrl8 = ""

    }

    /**
     * Calls setPic on all nine views on every resume. That includes returning from the scan or
     * preview activity that onClick starts.
     */
    override fun onResume() {
        super.onResume()
        binding.ivToothPic.setPic()
        binding.ivToothLeft.setPic()
        binding.ivToothRight.setPic()
        binding.ivToothTop.setPic()
        binding.ivToothBottom.setPic()
        binding.ivToothColor.setPic()
        binding.ivToothOccludeMain.setPic()
        binding.ivToothOccludeLeft.setPic()
        binding.ivToothOccludeRight.setPic()
    }


    /**
     * For each of the eight slot views, a stored file opens the preview for that position;
     * otherwise GuideScanActivity starts with an id extra. The extras are main 0, occlusion main
     * 1, left 2, occlusion left 3, right 4, occlusion right 6, top 7 and bottom 8. The preview
     * branch leaves the intent built up front unused.
     */
    override fun onClick(v: View) {

        val intent = Intent(activity, GuideScanActivity::class.java)
        when (v.id) {
            R.id.iv_tooth_pic -> {
                if (Constants.URL_MAIN_PIC != null) {
                    imagePreview(ImagePosition.POSITION_MAIN)
                } else {
                    // 跳转页面
                    intent.putExtra("id", 0)
                    startActivity(intent)
                }
            }
            R.id.iv_tooth_top -> {
                if (Constants.URL_TOP_PIC != null) {
                    imagePreview(ImagePosition.POSITION_TOP)
                } else {
                    intent.putExtra("id", 7)
                    startActivity(intent)
                }
            }
            R.id.iv_tooth_bottom -> {
                if (Constants.URL_BOTTOM_PIC != null) {
                    imagePreview(ImagePosition.POSITION_BOTTOM)
                } else {
                    intent.putExtra("id", 8)
                    startActivity(intent)
                }
            }
            R.id.iv_tooth_left -> {
                if (Constants.URL_LETF_PIC != null) {
                    imagePreview(ImagePosition.POSITION_LEFT)
                } else {
                    intent.putExtra("id", 2)
                    startActivity(intent)
                }
            }
            R.id.iv_tooth_right -> {
                if (Constants.URL_RIGHT_PIC != null) {
                    imagePreview(ImagePosition.POSITION_RIGHT)
                } else {
                    intent.putExtra("id", 4)
                    startActivity(intent)
                }
            }
            R.id.iv_tooth_occlude_main -> {
                if (Constants.URL_SCAN_6 != null) {
                    imagePreview(ImagePosition.POSITION_OCCLUDE_MAIN)
                } else {
                    intent.putExtra("id", 1)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_occlude_left -> {
                if (Constants.URL_SCAN_7 != null) {
                    imagePreview(ImagePosition.POSITION_OCCLUDE_LEFT)
                } else {
                    intent.putExtra("id", 3)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_occlude_right -> {
                if (Constants.URL_SCAN_8 != null) {
                    imagePreview(ImagePosition.POSITION_OCCLUDE_RIGHT)
                } else {
                    intent.putExtra("id", 6)
                    startActivity(intent)
                }
            }

            // The redraw happens here because onResume does not run while the fragment stays on
            // screen.
            R.id.txt_clear_image -> {
                clearImg()
                // Redraws the scan previews, the color one included, after the shared files are cleared.
                binding.ivToothPic.setPic()
                binding.ivToothColor.setPic()
                binding.ivToothLeft.setPic()
                binding.ivToothRight.setPic()
                binding.ivToothTop.setPic()
                binding.ivToothBottom.setPic()
                binding.ivToothOccludeMain.setPic()
                binding.ivToothOccludeLeft.setPic()
                binding.ivToothOccludeRight.setPic()
            }

        }
    }


    /**
     * Collects each non-null file in the order main, left, right, top, bottom, then occlusion
     * main, left and right, and saves them one by one. currentflag rises once per file and flag
     * once per insert that returned a path, so the two match only when every insert succeeded.
     * With no files, both counters keep their values.
     */
    fun savePic() {
        // 添加图片文件
        val imageFiles = mutableListOf<File>()
        if (Constants.URL_MAIN_PIC != null) {
            imageFiles.add(Constants.URL_MAIN_PIC!!)
        }
        if (Constants.URL_LETF_PIC != null) {
            imageFiles.add(Constants.URL_LETF_PIC!!)
        }
        if (Constants.URL_RIGHT_PIC != null) {
            imageFiles.add(Constants.URL_RIGHT_PIC!!)
        }
        if (Constants.URL_TOP_PIC != null) {
            imageFiles.add(Constants.URL_TOP_PIC!!)
        }
        if (Constants.URL_BOTTOM_PIC != null) {
            imageFiles.add(Constants.URL_BOTTOM_PIC!!)
        }
        if (Constants.URL_SCAN_6 != null) {
            imageFiles.add(Constants.URL_SCAN_6!!)
        }
        if (Constants.URL_SCAN_7 != null) {
            imageFiles.add(Constants.URL_SCAN_7!!)
        }
        if (Constants.URL_SCAN_8 != null) {
            imageFiles.add(Constants.URL_SCAN_8!!)
        }
        for (it in imageFiles) {
            saveImageToGallery(requireContext(), it)
            // Counts the attempt after the save returns, whatever its result.
            currentflag++
        }
    }


    /**
     * Decodes the file to a bitmap and inserts it into the image store under the file's name, with
     * a description built from that name. insertImage returns null when the insert fails. Only a
     * non-null result sends the media scanner broadcast and increments flag.
     */
    fun saveImageToGallery(context: Context, imageFile: File) {
        // 获取 Bitmap
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)

        // 将图片插入到系统相册
        val path = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            imageFile.name,
            "Image of ${imageFile.name}"
        )

        if(path!=null){
            // 通知媒体库更新
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(File(path))
            intent.data = uri
            context.sendBroadcast(intent)
            flag++
        }
    }


    /**
     * Looks up the guide image model for the position. It passes the model's postion and list to
     * ImageActivity as the position and modes extras.
     */
    fun imagePreview(imagePosition: Int) {
        val imageModel = UtilHelper.getGuideImageInfo(imagePosition)
        val intent = Intent(activity, ImageActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", imageModel.postion)
        bundle.putSerializable("modes", imageModel.list)
        intent.putExtras(bundle)
        startActivity(intent)
    }


}
