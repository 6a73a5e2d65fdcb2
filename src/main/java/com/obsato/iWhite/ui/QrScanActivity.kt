/*
 * Runs a continuous scan-kit camera view that reads QR and Data Matrix codes inside a centred
 * square, then posts the first decoded value as an AI report. The RemoteView is built in onCreate,
 * and each lifecycle callback is forwarded to it so the camera starts, pauses and is released with
 * the screen. The hasRequest flag, shared by the result callback and update, lets only one request
 * go out. The result either shows a success tip or closes the screen after two seconds.
 */
package com.obsato.iWhite.ui

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityScanQrBinding
import com.obsato.iWhite.entity.AiReport
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.kongzue.dialog.v3.TipDialog

class QrScanActivity : BaseActivity(), View.OnClickListener {

    var remoteView: RemoteView? = null

    // Inflates the layout and sets it as the content view on first access.
    val binding: ActivityScanQrBinding by lazy {
        ActivityScanQrBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val scale = resources.displayMetrics.density
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // The frame is 300 density-independent pixels converted to pixels and centred on the
        // display. For example, with density 3 on a 1080 by 2340 screen it is 900 pixels, which
        // gives left 90, right 990, top 720 and bottom 1620.
        val scanFrameSize: Int = (300 * scale).toInt()

        //回调rect。用户自行设置扫码区域。
        val rect = Rect()
        rect.left = width / 2 - scanFrameSize / 2
        rect.right = width / 2 + scanFrameSize / 2
        rect.top = height / 2 - scanFrameSize / 2
        rect.bottom = height / 2 + scanFrameSize / 2
        //这里添加了rect参数。
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect)
            .setContinuouslyScan(true).setFormat(HmsScan.QRCODE_SCAN_TYPE,HmsScan.DATAMATRIX_SCAN_TYPE)
            .build()
        // 加载RemoteView。
        remoteView!!.onCreate(savedInstanceState)
        // 设置布局参数。
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 将RemoteView添加到界面布局中。
        binding.fraScan.addView(remoteView, params)

        // 注册扫码结果回调。
        remoteView?.setOnResultCallback {
            // 判断返回结果是否有效。
            if (it.isEmpty()) return@setOnResultCallback
            // replace removes every occurrence of the scheme text, not only a leading one, before
            // the value is logged and sent.
            val result = it[0].originalValue.toString().replace("beyke://","")
            LogUtils.debug("扫描到的结果 ："+result)
            // Because scanning is continuous, this callback keeps firing. The flag is set before
            // the request and never reset, so every later scan is ignored for the life of this
            // activity.
            if(!hasRequest){
                hasRequest = true
                update(result)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 启动扫码。
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        // 恢复扫码。
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 暂停扫码。
        remoteView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁扫码。
        remoteView?.onDestroy();
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(this)
        // The line keeps its x position and moves from the top of its parent down to 90 percent of
        // the parent's height.
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT,
            0.9f
        )

        translateAnimation.duration = 3000 //移动的时间 ，毫秒
        // The 3000 ms sweep restarts from the top forever.
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.interpolator = LinearInterpolator()
        binding.ivLine.startAnimation(translateAnimation)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    var hasRequest = false
    private fun update(result: String) {
        ApiManager.getInstance().run {
            request(
                api()
                    .postAiReport(AiReport(result, Constants.recordAiID, "record")),
                { it ->
                    if (it.isSucc()) {
                        // On success only a tip dialog is shown, and the screen stays open while
                        // further scans are dropped by hasRequest.
                        TipDialog.show(
                            this@QrScanActivity, it.msg, TipDialog.TYPE.SUCCESS
                        )
                    } else {
                        ToastUtils.show(it.msg)
                        // On failure the message is shown and the screen closes after 2000 ms, as
                        // it does when the request itself fails below.
                        Handler(Looper.getMainLooper()).postDelayed({
                            finish()
                        }, 2000)
                    }
                },
                {
                    // The request-error callback gets a message string, which is shown as a toast
                    // before the same delayed close.
                    ToastUtils.show(it)
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 2000)
                },
            )
        }
    }
}
