/*
 * Shows the signed-in clinic's profile and quota on a settings screen, and sends taps to the
 * clinic info, settings and QR scan screens. initView loads the profile once through requestUser
 * and subscribes to the "updateInfo" bus event, so any later post reloads it. requestUser fills
 * the bound views from the asynchronous API callback, so it checks that the fragment still has a
 * view before touching the binding. Scanning goes through the hosting activity's camera permission
 * check first.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obsato.api.model.HttpResult
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgSettingClinicBinding
import com.obsato.iWhite.entity.ClinicVo
import com.obsato.iWhite.ui.QrScanActivity
import com.obsato.iWhite.ui.SettingActivity
import com.obsato.iWhite.ui.clinic.ClinicInfoActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.dateToYYYYDDMM2
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.Date

class ClinicSettingFragment : BaseFragment<FrgSettingClinicBinding>(),
    View.OnClickListener {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgSettingClinicBinding =
        FrgSettingClinicBinding.inflate(inflater, container, false)

    override fun initView() {
        requestUser()
        binding.settingDoc.setOnClickListener(this)
        binding.settingSetting.setOnClickListener(this)
        binding.clUserinfo.setOnClickListener(this)
        binding.rlScan.setOnClickListener(this)
        // Observing with this fragment as owner ties the subscription to its lifecycle. The posted
        // Boolean is ignored, and any post triggers a reload.
        LiveEventBus.get("updateInfo", Boolean::class.java).observe(this) {
            requestUser()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_userinfo -> startActivity(
                Intent(
                    activity,
                    ClinicInfoActivity::class.java
                )
            )
            R.id.setting_setting -> startActivity(Intent(activity, SettingActivity::class.java))
            // The cast requires the fragment to be hosted by a BaseActivity. The scanner opens
            // only from onPermissionClick, after the camera permission flow.
            R.id.rl_scan -> {
                (activity as BaseActivity).checkMyPermission(object :
                    PermissionListener(PermissionListener.CAMERA) {
                    override fun onPermissionClick() = startActivity(
                        Intent(
                            activity,
                            QrScanActivity::class.java
                        )
                    )
                })

            }
        }
    }

    private fun requestUser() {
        val instance = ApiManager.getInstance()
        instance.request(
            instance.api().getUserInfoClinic(),
            { result: HttpResult<ClinicVo> ->
                if (view == null) return@request
                if (result.isSucc) {
                    result.data?.run {
                        GlideUtils.loadImage(
                            requireActivity(),
                            avatarUrl,
                            binding.ivUser
                        )
                        binding.txtUsername.text = clinicName
                        binding.txtUserid.text =
                            getString(R.string.content_account) + phone

                        // The quota fields are written only when the response carries a quota
                        // object. Otherwise they keep their previous text.
                        clinicQuotaVo?.run {
                            binding.settingDoctor.txtDesc.text = remainingQuota.toString()
                            binding.settingExpired.txtDesc.text =
                                Date(quotaExpirationTime).dateToYYYYDDMM2()
                            binding.settingDevices.txtDesc.text = activeDeviceLogins.toString()
                        }
                        binding.settingDoc.txtDesc.text = clinicName
                    }
                } else if (result.code != 1036) {
                    ToastUtils.show(result.msg)
                }
            }, { error: String ->
                LogUtils.error("errrorrrrr$error")
            }
        )
    }

}
