/*
 * Lets the user capture a front tooth photo through ScanActivity, uploads it, then posts a user
 * record built from that upload path, the count and days chosen on the first guide page, and the
 * user's typed message. Only a successful record post moves the guide on through "EventPageNext".
 * Mock mode skips both the upload and the post, advances at once and clears all five picture
 * paths.
 */
package com.obsato.iWhite.ui.fragment.color

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.databinding.LayoutHealthScanBinding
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

class GuideColorThreeFragment : BaseFragment<LayoutHealthScanBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : LayoutHealthScanBinding = LayoutHealthScanBinding.inflate(inflater, container, false)

    override fun initView() {
        if (Constants.hasGuideScan) {
            // During a guide scan the doctor-summary area is hidden.
            binding.llDoctorSummary.isGone = true
        }

        binding.ivToothPic.setOnClickListener {
            // Once a main picture path exists, tapping the image no longer opens the scanner. The
            // Next handlers on this page and the last page clear that path.
            if (Constants.URL_MAIN_PIC != null) {
                return@setOnClickListener
            }
            val intent = Intent(activity, ScanActivity::class.java)
            intent.putExtra("id", ImagePosition.POSITION_MAIN)
            intent.putExtra("next2", false)
            startActivity(intent)

        }
        binding.txtNext.setOnClickListener {

            // In mock mode the page advances with no upload, and the picture paths are reset for
            // the next run.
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

            // Without a front photo, the page shows an error and stays where it is.
            if (Constants.URL_MAIN_PIC == null) {
                TipDialog.show(
                    activity as AppCompatActivity,
                    "请上传正视图",
                    TipDialog.TYPE.ERROR
                )
                return@setOnClickListener
            }


            val file = Constants.URL_MAIN_PIC!!

            LogUtils.error("file :${file}")

            // The upload callback's string is handed to reportCreate as the stored picture path.
            UploadService().uploadPicService(file) {

                reportCreate(it)
            }


        }
    }

    // 上传扫描记录
    fun reportCreate(path: String) {

        val record = UserRecordDTO()
        // These values come from the first guide page's picker.
        record.box = Constants.mScanBox
        record.dose = Constants.mScanDose

        // The record carries exactly one picture, tagged "main".
        val picEntityList = mutableListOf<PicEntity>()
        picEntityList.add(
            PicEntity(path, "main")
        )


        record.imageUrls = picEntityList
        record.userTellMsg = binding.etUserTellmsg.text.toString()

        LogUtils.debug("record :${record}")

        ApiManager.instance.run {
            request(
                api().postUserRecord(record),
                {
                    // The wait dialog is dismissed in both the success and the failure callbacks,
                    // so it closes however the request ends.
                    WaitDialog.dismiss()

                    if (it.isSucc()) {
                        // Only a successful response advances the page. Otherwise the server
                        // message is shown and the user stays here.
                        LiveEventBus.get<Any>("EventPageNext").post(true)
                        LogUtils.error("status :${it.data}")
                    } else {
                        ToastUtils.show(it.msg)
                    }
                },
                {
                    WaitDialog.dismiss()
                })
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the return from ScanActivity started above.
        binding.ivToothPic.setPic()

    }
}
