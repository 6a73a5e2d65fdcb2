/*
 * Shows the user's profile summary and opens three other screens. requestUser fetches the user
 * info and fills the avatar, name, ID, doctor and hospital fields. It runs once when the view is
 * set up, and again on every "updateInfo" event, so edits made on other screens appear here
 * without recreating the fragment. Each of the three clickable rows starts its own activity.
 */
package com.obsato.iWhite.ui.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.databinding.FrgSettingBinding
import com.obsato.iWhite.entity.UserInfoVO
import com.obsato.iWhite.ui.DoctorDocActivity
import com.obsato.iWhite.ui.SettingActivity
import com.obsato.iWhite.ui.UserInfoActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus

class SettingFragment : BaseFragment<FrgSettingBinding>(), View.OnClickListener {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgSettingBinding {
        return FrgSettingBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        requestUser()
        binding.settingDoc.setOnClickListener(this)
        binding.settingSetting.setOnClickListener(this)
        binding.clUserinfo.setOnClickListener(this)
        // The Boolean payload is ignored; any post on this key, true or false, triggers a full
        // re-fetch of the user info.
        LiveEventBus.get("updateInfo",Boolean::class.java).observe(this, Observer {
            requestUser()
        })
    }
    /**
     * Dispatches by view id. Only the three ids registered in initView reach here, and any other
     * id does nothing.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.setting_doc -> {
                startActivity(Intent(activity,DoctorDocActivity::class.java))
            }
            R.id.cl_userinfo -> {
                startActivity(Intent(activity,UserInfoActivity::class.java))
            }
            R.id.setting_setting -> {
                startActivity(Intent(activity,SettingActivity::class.java))
            }
        }
    }

    /**
     * Passes a success handler and a failure handler to the request. The failure handler only
     * logs, so previously shown profile values stay on screen.
     */
    private fun requestUser(){
        ApiManager.instance
            .request(
                ApiManager.instance.api().getUserInfo(),
                { busdata: HttpResult<UserInfoVO> ->
                    if (busdata.isSucc) {
                        val data = busdata.data
                        // A successful result with null data leaves every field unchanged.
                        if (data != null) {
                            GlideUtils.loadImage(requireActivity(),data.avatarUrl,binding.ivUser)
                            binding.txtUsername.text = data.nickname
                            // The numeric id is shown with a prefix; for example, id 1024 renders
                            // as "ID:1024".
                            binding.txtUserid.text = "ID:"+data.id.toString()
                            // The doctor name gets a fixed suffix appended, while the hospital
                            // line below is shown as returned.
                            binding.settingDoctor.txtDesc.text = data.doctor+"医生"
                            binding.settingHospital.txtDesc.text = data.hospital

                        }
                    }else{
                        // A non-success result shows the server message as a toast and does not
                        // touch the profile fields.
                        ToastUtils.show(busdata.msg)
                    }
                },
                {
                    LogUtils.error("errrorrrrr$it")
                }
            )
    }
}
