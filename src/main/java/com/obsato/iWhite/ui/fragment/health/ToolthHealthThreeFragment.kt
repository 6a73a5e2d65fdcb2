/*
 * Drives the last step of a tooth scan guide: five angle photos (main, top, bottom, left, right)
 * and an optional colour scan are shown as tiles, uploaded one at a time, and sent as one user
 * record. All state lives in Constants fields shared with other screens. URL_*_PIC hold the
 * captured pictures, and mainUrl, topUrl, bottomUrl, leftUrl and rightUrl hold the server URLs
 * that uploads return. Tapping Next checks the pictures, then upload() sends the first picture
 * whose URL is still empty. Its callback posts message 1 to mMainHandler, which calls upload()
 * again until no URL is empty and reportCreate() posts the record.
 */
package com.obsato.iWhite.ui.fragment.health

import android.annotation.SuppressLint
import android.content.Intent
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

import com.obsato.api.model.BaseBean
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.databinding.FrgGuideColor4Binding
import com.obsato.iWhite.entity.PicDTO
import com.obsato.iWhite.entity.PicEntity
import com.obsato.iWhite.entity.UserRecordDTO
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.ui.ImageActivity
import com.obsato.iWhite.ui.ScanActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.UtilHelper
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.WaitDialog

import java.io.File

/**
 * One onClick handles every tile and the clear button, so the fragment itself is registered as the
 * listener.
 */
class ToolthHealthThreeFragment : BaseFragment<FrgGuideColor4Binding>(), View.OnClickListener {

    @SuppressLint("HandlerLeak")
    val mMainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what == 1 continues the upload chain; the wait dialog stays until the report
            // answers. Any other message closes it.
            if (msg.what == 1) {
                upload()
            } else {
                WaitDialog.dismiss()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgGuideColor4Binding {
        return FrgGuideColor4Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        // In guide-scan mode the colour result row is shown, and if no colour scan picture is held
        // yet, the first one is fetched from the server.
        if (Constants.hasGuideScan) {
            binding.llColorResult.visibility = View.VISIBLE
            if (Constants.URL_SCAN_COLOR == null) {
                LogUtils.debug("\u7f8e\u767d\u626b\u63cf\u56fe\u7247\u4e0d\u89c1\uff0c\u8bf7\u6c42\u670d\u52a1\u5668\u67e5\u770b")
                getFirstColorPic()
            }
        }

        // The doctor summary is hidden in guide-scan mode, the opposite of the colour result row
        // above.
        binding.llDoctorSummary.visibility = if (Constants.hasGuideScan) View.GONE else View.VISIBLE

        binding.ivToothPic.setOnClickListener(this)
        binding.ivToothTop.setOnClickListener(this)
        binding.ivToothColor.setOnClickListener(this)
        binding.ivToothBottom.setOnClickListener(this)
        binding.ivToothLeft.setOnClickListener(this)
        binding.ivToothRight.setOnClickListener(this)
        binding.txtClearImage.setOnClickListener(this)

        //点击下一步
        binding.txtNext.setOnClickListener {
            // Next is refused unless all five angle pictures exist and each tile's verify()
            // passes. The colour tile is not checked.
            if (Constants.URL_MAIN_PIC == null ||
                Constants.URL_LETF_PIC == null ||
                Constants.URL_RIGHT_PIC == null ||
                Constants.URL_TOP_PIC == null ||
                Constants.URL_BOTTOM_PIC == null ||
                !binding.ivToothPic.verify() ||
                !binding.ivToothTop.verify() ||
                !binding.ivToothBottom.verify() ||
                !binding.ivToothLeft.verify() ||
                !binding.ivToothRight.verify()
            ) {
                MessageDialog.show(
                    activity as AppCompatActivity,
                    getString(R.string.scan_check_pic),
                    "",
                    getString(R.string.btn_sumbit)
                )
                return@setOnClickListener
            }
            // With hasMockScan set, nothing is uploaded or reported. The guide moves on and only
            // the captured pictures are cleared, while any uploaded URLs already in Constants
            // stay.
            if (!Constants.hasMockScan) {
                WaitDialog.show(activity as AppCompatActivity, getString(R.string.content_upload))
                LogUtils.debug("url :" + Constants.mainUrl)
                LogUtils.debug("url :" + Constants.topUrl)
                LogUtils.debug("url :" + Constants.bottomUrl)
                LogUtils.debug("url :" + Constants.rightUrl)
                LogUtils.debug("url :" + Constants.leftUrl)
                //顺序上传
                upload()

            } else {
                LogUtils.debug("Mock Scan")
                LiveEventBus.get<Any>("EventPageNext").post(true)
                Constants.URL_BOTTOM_PIC = null
                Constants.URL_TOP_PIC = null
                Constants.URL_LETF_PIC = null
                Constants.URL_RIGHT_PIC = null
                Constants.URL_MAIN_PIC = null
            }
        }
    }

    /**
     * 上传图片
     */
    fun upload() {
        // Only one picture is in flight at a time, in the order main, top, bottom, left, right.
        // The first empty URL picks the upload, so a retry skips pictures already uploaded. For
        // example, if mainUrl and topUrl are set from an earlier pass, this call uploads bottom.
        // Its callback posts 1, and the handler calls back in here for left, then right, then
        // reportCreate().
        if (TextUtils.isEmpty(Constants.mainUrl)) {
            LogUtils.debug("\u7f3a\u5c11\u4e3b\u56fe")
            // The !! depends on the Next check having confirmed that every URL_*_PIC is non-null
            // before the chain starts.
            UploadService().uploadPicService(
                Constants.URL_MAIN_PIC!!,
                ImagePosition.POSITION_MAIN
            ) {
                Constants.mainUrl = it
                // Posting to the handler instead of calling upload() directly moves the next step
                // onto the main looper.
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.topUrl)) {
            LogUtils.debug("\u7f3a\u5c11Top\u56fe")
            UploadService().uploadPicService(Constants.URL_TOP_PIC!!, ImagePosition.POSITION_TOP) {
                Constants.topUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.bottomUrl)) {
            LogUtils.debug("\u7f3a\u5c11Bottom\u56fe")
            UploadService().uploadPicService(
                Constants.URL_BOTTOM_PIC!!,
                ImagePosition.POSITION_BOTTOM
            ) {
                Constants.bottomUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.leftUrl)) {
            LogUtils.debug("\u7f3a\u5c11left\u56fe")
            UploadService().uploadPicService(Constants.URL_LETF_PIC!!, ImagePosition.POSITION_LEFT) {
                Constants.leftUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else if (TextUtils.isEmpty(Constants.rightUrl)) {
            LogUtils.debug("\u7f3a\u5c11Right\u56fe")
            UploadService().uploadPicService(
                Constants.URL_RIGHT_PIC!!,
                ImagePosition.POSITION_RIGHT
            ) {
                Constants.rightUrl = it
                mMainHandler.sendEmptyMessage(1)
            }
        } else {
            // Reached only once all five URLs are non-empty. The wait dialog opened by Next stays
            // up until the report answers.
            reportCreate()
        }
    }

    //上传图片转file
    fun uriToFile(uri: Uri?): File? {
        // Reads the MediaStore DATA column of the first row to get a file path. When no activity
        // is attached or the query gives no cursor, it falls back to the Uri's own path, returning
        // null if that is null too.
        val img = arrayOf(MediaStore.Images.Media.DATA)
        val cr =
            if (activity != null) requireActivity().contentResolver else null
        val cursor =
            if (activity != null && cr != null) cr.query(uri!!, img, null, null, null) else null
        return if (null != cursor) {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(img[0])
            val path = cursor.getString(columnIndex) // image path
            cursor.close()
            File(path!!)
        } else {
            uri?.path?.let { File(it) }
        }
    }

    fun reportCreate() {
        val dto = UserRecordDTO()
        // Guide scans send box and dose as 0. Other scans send the values held in mScanBox and
        // mScanDose.
        if (Constants.hasGuideScan) {
            dto.box = 0
            dto.dose = 0
        } else {
            dto.box = Constants.mScanBox
            dto.dose = Constants.mScanDose
        }
        // The record is sent with scanType 1 in both modes.
        dto.scanType = 1

        // Pictures are listed as main, left, right, top, bottom, each tagged with its position
        // name. This order differs from the upload order.
        val listImage: MutableList<PicEntity> = ArrayList()
        listImage.add(PicEntity(Constants.mainUrl, "main"))
        listImage.add(PicEntity(Constants.leftUrl, "left"))
        listImage.add(PicEntity(Constants.rightUrl, "right"))
        listImage.add(PicEntity(Constants.topUrl, "top"))
        listImage.add(PicEntity(Constants.bottomUrl, "bottom"))
        dto.imageUrls = listImage
        // Whatever the user typed in etUserTellmsg is sent as is, including an empty string.
        dto.userTellMsg = binding.etUserTellmsg.text.toString()
        LogUtils.debug("imageUrl :$dto")

        // Both the result callback and the error callback close the wait dialog.
        ApiManager.getInstance().request(ApiManager.getInstance().api().postUserRecord(dto),
            { httpResult: HttpResult<BaseBean> ->
                WaitDialog.dismiss()
                // On success both the captured pictures and the uploaded URLs are reset, so the
                // next scan starts empty. On failure they are kept, so pressing Next again passes
                // straight through upload() to reportCreate() without uploading anything.
                if (httpResult.isSucc) {
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                    LogUtils.error("status :" + httpResult.data)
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
                    ToastUtils.show(httpResult.msg)
                }

            }, { WaitDialog.dismiss() })
    }

    override fun onResume() {
        super.onResume()
        // Every tile is redrawn when the fragment returns to the foreground, for example after a
        // ScanActivity or ImageActivity started from onClick closes.
        binding.ivToothPic.setPic()
        binding.ivToothLeft.setPic()
        binding.ivToothRight.setPic()
        binding.ivToothTop.setPic()
        binding.ivToothBottom.setPic()
        binding.ivToothColor.setPic()
    }

    override fun onClick(view: View) {
        // A tile that has a picture opens its preview. An empty tile opens ScanActivity with the
        // tile's ImagePosition under the extra "id". The intent is built up front but only used in
        // the empty case.
        val intent = Intent(activity, ScanActivity::class.java)
        when (view.id) {
            R.id.iv_tooth_pic -> {
                if (Constants.URL_MAIN_PIC != null) {
                    imagePreview(ImagePosition.POSITION_MAIN)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_MAIN)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_top -> {
                if (Constants.URL_TOP_PIC != null) {
                    imagePreview(ImagePosition.POSITION_TOP)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_TOP)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_bottom -> {
                if (Constants.URL_BOTTOM_PIC != null) {
                    imagePreview(ImagePosition.POSITION_BOTTOM)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_BOTTOM)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_left -> {
                if (Constants.URL_LETF_PIC != null) {
                    imagePreview(ImagePosition.POSITION_LEFT)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_LEFT)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_right -> {
                if (Constants.URL_RIGHT_PIC != null) {
                    imagePreview(ImagePosition.POSITION_RIGHT)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_RIGHT)
                    startActivity(intent)
                }
            }

            R.id.iv_tooth_color -> {
                LogUtils.debug("Constants.URL_SCAN_COLOR \uff1a " + Constants.URL_SCAN_COLOR)
                if (Constants.URL_SCAN_COLOR != null) {
                    imagePreview(ImagePosition.POSITION_COLOR_SCAN)
                } else {
                    intent.putExtra("id", ImagePosition.POSITION_COLOR_SCAN)
                    startActivity(intent)
                }
            }

            R.id.txt_clear_image -> {
                // Clears the five angle pictures and their uploaded URLs, but not the colour scan,
                // so ivToothColor is neither reset nor redrawn here.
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

                binding.ivToothPic.setPic()
                binding.ivToothLeft.setPic()
                binding.ivToothRight.setPic()
                binding.ivToothTop.setPic()
                binding.ivToothBottom.setPic()
            }

            else -> {
            }
        }
    }

    //图片预览
    fun imagePreview(position: Int) {
        // UtilHelper.getImageInfo supplies the starting index and the image list that
        // ImageActivity receives under "position" and "modes".
        val imageInfo = UtilHelper.getImageInfo(position)
        val intent = Intent(activity, ImageActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("position", imageInfo.postion)
        bundle.putSerializable("modes", imageInfo.list)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun updateFirstColorPic(imageUrl: String) {
        // Sends imageUrl wrapped in a PicDTO. Success is only logged and errors are ignored.
        ApiManager.getInstance()
            .request(
                ApiManager.getInstance().api().updateFirstScanInfo(PicDTO(imageUrl)),
                {httpResult: HttpResult<BaseBean> ->
                    if (httpResult.isSucc) {
                        LogUtils.debug("\u66f4\u65b0\u4e3b\u56fe\u5b8c\u6210")
                    }

                },{})
    }

    fun getFirstColorPic(){
        //获取第一张美白扫描图
        ApiManager.getInstance()
            .request(ApiManager.getInstance().api().getFirstScanInfo(),
                { httpResult: HttpResult<BaseBean> ->
                    if (httpResult.isSucc) {
                        // The result is stored in Constants.scanUrl and ivToothColor is redrawn. A
                        // failed or unsuccessful request leaves the tile as it was.
                        Constants.scanUrl = httpResult.data.imgUrl
                        LogUtils.debug("\u83b7\u53d6\u626b\u63cf\u56fe\u7247\u5b8c\u6210\uff1a" + Constants.scanUrl)
                        binding.ivToothColor.setPic()
                    }
                },{})
    }
}
