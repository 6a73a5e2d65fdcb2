/*
 * Shows the first guide page and fills in its text from the user's info, which it fetches as soon
 * as the view is set up. On success with non-null data, the doctor field goes into txtGuideContent
 * through the content_guide_1 format string. Tapping the phone-login row runs the host activity's
 * camera permission check. From that check's onPermissionClick callback, the page posts true on
 * the "EventPageNext" LiveEventBus key, the same key the other guide pages post to.
 */
package com.obsato.iWhite.ui.fragment.welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgGuideWelcome1Binding
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus

class GuideWelcomeFirstFragment :
    BaseFragment<FrgGuideWelcome1Binding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrgGuideWelcome1Binding {
        return FrgGuideWelcome1Binding.inflate(inflater, container, false)
    }


    override fun initView() {
        binding.llLoginPhone.setOnClickListener {
            (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                override fun onPermissionClick() {
                    LiveEventBus.get<Any>("EventPageNext").post(true)
                }
            })
        }
        requestUser()
    }

    private fun requestUser() {
        ApiManager.instance.apply {
            request(api().getUserInfo(), { httpResult ->
                if (httpResult.isSucc) {
                    val userInfo = httpResult.data
                    // A successful result with null data leaves the guide text as the layout set
                    // it.
                    userInfo?.let {
                        binding.txtGuideContent.text =
                            String.format(getString(R.string.content_guide_1), userInfo.doctor)
                    }
                } else {
                    // A result not flagged as success shows its message, while a request error is
                    // only logged.
                    ToastUtils.show(httpResult.msg)
                }
            }, { error ->
                LogUtils.error("error$error")
            })
        }
    }

}
