/*
 * Second guide page. It builds two guide texts with a highlighted phrase and posts true on
 * "EventPageNext" when btnLoginPhone is tapped. It also starts an upload as soon as the view is
 * set up. The upload sends the picture path held in Constants.URL_MAIN_PIC through UploadService.
 * Its callback hands the returned URL to reportColor, which posts a user record built from
 * Constants.mScanBox, Constants.mScanDose and that URL. The path is read when initView runs, and
 * the box and dose only once the upload has returned.
 */
package com.obsato.iWhite.ui.fragment.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgGuideWelcome2Binding
import com.obsato.iWhite.entity.PicEntity
import com.obsato.iWhite.entity.UserRecordDTO
import com.obsato.iWhite.service.UploadService
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.SsbUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.WaitDialog

class GuideWelcomeSecondFragment :
    BaseFragment<FrgGuideWelcome2Binding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgGuideWelcome2Binding {
        return FrgGuideWelcome2Binding.inflate(inflater, container, false)
    }


    override fun initView() {
        binding.txtGuideContent.setText(
            SsbUtils.getBuilder(context, "色号扫描用于记录使用过程中牙齿的色号变化，而为了监控您牙齿的健康情况，您还可以使用")
                .append("全局健康扫描")
                .setForegroundColor(R.color.colorAccent)
                .setBold()
                .append("来监控牙齿的健康情况。")
                .build()
        )

        binding.txtGuideContent2.text =
            SsbUtils.getBuilder(context, "接下来，请在医生的指导下，自己完成一次")
                .append("全局健康扫描")
                .setForegroundColor(R.color.colorAccent)
                .setBold()
                .build()

        binding.btnLoginPhone.setOnClickListener {
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
        // This runs on every initView, so each time the view is built another upload and record
        // post is started.
        upload()
    }


    // Uploads the main scan picture, then reports the color record with its URL
    fun upload() {
        LogUtils.error("URL_MAIN_PIC:" + Constants.URL_MAIN_PIC)
        // A null path skips both the upload and the record post, and nothing is shown to the user.
        Constants.URL_MAIN_PIC?.let { mainPic ->
            UploadService().uploadPicService(mainPic) { picUrl ->
                reportColor(picUrl)
            }
        }
    }


    /**
     * Sends one record made of the global scan box and dose plus the uploaded picture. Both
     * callbacks dismiss WaitDialog; a failure is shown to the user.
     */
    fun reportColor(path: String) {
        val userRecord = UserRecordDTO()
        // Box and dose are read from Constants at report time, after the upload callback, not when
        // the page opened.
        userRecord.box = Constants.mScanBox
        userRecord.dose = Constants.mScanDose
        val urlList: MutableList<PicEntity> = ArrayList()
        // The list always holds exactly one picture, tagged "main".
        urlList.add(PicEntity(path, "main"))
        userRecord.imageUrls = urlList
        LogUtils.debug("color record :$userRecord")
        ApiManager.instance.apply {
            request(api().postUserRecord(userRecord), { httpResult ->
                WaitDialog.dismiss()
                if (httpResult.isSucc) {
                    LogUtils.error("status :" + httpResult.data)
                } else {
                    ToastUtils.show(httpResult.msg)
                }
            }, { error ->
                WaitDialog.dismiss()
                ToastUtils.show(error)
            })
        }
    }
    

}
