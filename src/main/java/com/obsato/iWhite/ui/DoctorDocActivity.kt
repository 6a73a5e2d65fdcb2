/*
 * Shows the user's diagnosis record and can save it as an image. initView starts the archival
 * request, and its success callback fills the text fields and loads the before and after photos.
 * The save button first goes through a photo permission check. It then renders the llPic layout
 * into a bitmap and stores that bitmap in the device's shared image collection.
 */
package com.obsato.iWhite.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityDoctorDocBinding
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.date2
import com.obsato.iWhite.utils.toLevel
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.kongzue.dialog.v3.TipDialog

/**
 * 医生诊断书
 */
class DoctorDocActivity : BaseActivity(), View.OnClickListener {

    override fun initView() {
        requestDoc()

        binding.ivBack.setOnClickListener(this)
        binding.llSavePic.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()

            R.id.ll_save_pic -> {
                // takeScreenshot is called from the listener's onPermissionClick callback rather
                // than directly, so saving depends on checkMyPermission invoking that callback.
                checkMyPermission(object :
                    PermissionListener(PermissionListener.PHOTO) {
                    override fun onPermissionClick() {
                        takeScreenshot()
                    }
                })
            }
        }
    }

    fun takeScreenshot() { //获取llPic布局的Bitmap对象并保存到相册

        // The bitmap takes llPic's current laid-out size, so llPic must already be laid out:
        // createBitmap rejects a width or height of zero.
        val layoutWidth = binding.llPic.width
        val layoutHeight = binding.llPic.height

        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 layout needs about 8.3 MB.
        val bitmap = Bitmap.createBitmap(
            layoutWidth,
            layoutHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Drawing the view onto a canvas backed by the bitmap captures what llPic shows at this
        // moment, including any photos loaded so far.
        binding.llPic.draw(canvas)

        // The bitmap goes into the shared image store; the success tip follows only when it was stored.
        if (MediaStore.Images.Media.insertImage(contentResolver, bitmap, "title", "description") == null) {
            TipDialog.show(this, "图片保存失败", TipDialog.TYPE.ERROR)
            return
        }
        TipDialog.show(this, getString(R.string.content_pic_save), TipDialog.TYPE.SUCCESS)
    }

    fun requestDoc() {
        val instance = ApiManager.instance
        instance.request(instance.api().userArchival, {

            if (it.isSucc()) {
                // A successful response whose data is null leaves every field at its layout
                // default.
                it.data?.let { vo ->
                    binding.apply {
                        txtDoctorName.text = vo.doctor + "医生"
                        txtHospitalName.text = vo.hospital

                        // Color scales go through toLevel before they are shown, both in these
                        // summary values and in the 色阶 labels below.
                        txtColorLast.text = vo.beforeColorScale.toLevel().toString()
                        txtTreatEnd.text = vo.afterColorScale.toLevel().toString()
                        txtTreatCourse.text = vo.times.toString()
                        txtTreatReduce.text = vo.reduceScale.toLevel().toString()

                        txtLastColor.text = "色阶" + vo.beforeColorScale.toLevel()
                        txtEndColor.text = "色阶" + vo.afterColorScale.toLevel()
                        txtLastTime.text = vo.beforeTime.date2().toString()
                        txtEndTime.text = vo.afterTime.date2().toString()

                        // Both photos share one 6dp corner radius, converted to pixels once here.
                        val dip2px = DensityUtils.dip2px(this@DoctorDocActivity, 6f)
                        GlideUtils.loadRoundCircleImage2(
                            this@DoctorDocActivity,
                            vo.beforeImg + "?x-oss-process=image/resize,l_680",
                            ivLastImage,
                            dip2px
                        )
                        GlideUtils.loadRoundCircleImage2(
                            this@DoctorDocActivity,
                            vo.afterImg + "?x-oss-process=image/resize,l_680",
                            ivEndImage,
                            dip2px
                        )
                    }
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            ToastUtils.show(it)
        })
    }

    // Inflated on first access and set as the content view
    val binding: ActivityDoctorDocBinding by lazy {
        ActivityDoctorDocBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
}
