/*
 * Shows a before/after whitening comparison. requestDoc, called from initView, fetches the user's
 * archive record and fills the binding with the doctor, hospital, shade levels, level reduction
 * and two rounded images. The save button renders the llPic2 layout into a bitmap and inserts it
 * into the device gallery through MediaStore, then reports success or failure in a TipDialog. The
 * network callback and the screenshot share the same binding, so the saved picture holds whatever
 * the request had drawn by the time the button is pressed.
 */
package com.obsato.iWhite.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityOnekeyCompareBinding
import com.obsato.iWhite.utils.DensityUtils
import com.obsato.iWhite.utils.toLevel
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.kongzue.dialog.v3.TipDialog

//一键比对
class OnekeyCompareActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated on first access, which also sets it as the content view; the listener setup in
     * initView touches it at the latest, so that is when the layout appears.
     */
    val binding: ActivityOnekeyCompareBinding by lazy {
        ActivityOnekeyCompareBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }


    override fun initView() {
        //请求数据
        requestDoc()
        binding.ivBack.setOnClickListener(this)
        binding.txtSavePic.setOnClickListener(this)

    }

    fun requestDoc() {
        ApiManager.getInstance().request(
            ApiManager.getInstance().api().userArchival,
            {
                // A failed result shows its msg as a toast and leaves every field as laid out; the
                // second lambda toasts the transport error instead.
                if (it.isSucc) {
                    it.data?.apply {
                        binding.txtDoctorName.setText("${this.doctor}医生")
                        binding.txtHospitalName.setText(this.hospital)
                        //存在比色度的时候才显示
                        if (this.beforeColorScale != 0) {
                            // A scale of 0 means no measurement, so in that case both before
                            // labels keep their layout text; the after labels below follow the
                            // same rule.
                            binding.txtBeferScale.setText(this.beforeColorScale.toLevel())
                            binding.txtBeforScale2.setText(this.beforeColorScale.toLevel())
                        }
                        if (this.afterColorScale != 0) {
                            binding.txtAfterScale2.text = this.afterColorScale.toLevel().toString()
                            binding.txtAfterScale.text = this.afterColorScale.toLevel().toString()
                        }
                        // The reduction is before minus after. For example, before 8 and after 5
                        // give 3, which is passed through toLevel. Before 5 and after 8 give -3,
                        // and any missing before value of 0 shows "-".
                        val result = this.beforeColorScale - this.afterColorScale
                        if (result > 0 && this.beforeColorScale != 0) {
                            binding.txtReduceLevel.text = result.toLevel()
                        } else {
                            binding.txtReduceLevel.text = "-"
                        }
                        // 10dp converted to pixels for this screen's density, used as the corner
                        // radius of both images.
                        val roundDip =
                            DensityUtils.dip2px(this@OnekeyCompareActivity, 10F)
                        // Both URLs get the same resize query suffix, so the before and after
                        // pictures are requested with identical processing.
                        GlideUtils.loadRoundCircleImage2(
                            this@OnekeyCompareActivity,
                            "${this.beforeImg}?x-oss-process=image/resize,l_1080",
                            binding.ivScanWhite,
                            roundDip
                        )
                        GlideUtils.loadRoundCircleImage2(
                            this@OnekeyCompareActivity,
                            "${this.afterImg}?x-oss-process=image/resize,l_1080",
                            binding.ivAfter,
                            roundDip
                        )

                    }
                } else {
                    ToastUtils.show(it.msg)
                }
            },
            {
                ToastUtils.show(it)
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.txt_save_pic -> {
                takeScreenshot()
            }
        }
    }

    /**
     * The bitmap takes llPic2's current laid-out size, so the view must already be measured;
     * Bitmap.createBitmap throws on a zero width or height.
     */
    fun takeScreenshot() {
        // 将 llPic2 绘制成图片并保存到相册
        val bitmap = Bitmap.createBitmap(
            binding.llPic2.width,
            binding.llPic2.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Draws the view and its children as currently shown, including any images Glide has
        // finished loading by now.
        binding.llPic2.draw(canvas)

        // Returns the content URI string of the new gallery entry; the title and description are
        // fixed, so every save adds another entry with the same metadata.
        val url = MediaStore.Images.Media.insertImage(
            contentResolver, bitmap,
            "title", "description"
        )
        // insertImage answers null when the gallery did not store the picture.
        if (url == null) {
            TipDialog.show(this, "图片保存失败", TipDialog.TYPE.ERROR)
            return
        }
        TipDialog.show(this, getString(R.string.content_pic_save), TipDialog.TYPE.SUCCESS)
    }

}
