/*
 * Shows the clinic account's home header and starts scans. Each onResume clears the two scan flags
 * in Constants and fetches the clinic user info, which fills in the avatar, the clinic name and
 * the remaining quota; the "updateInfo" event runs the same fetch again. The "expired" event logs
 * the user out and opens the login choice screen. Tapping the today-scan row opens
 * ClinicScanActivity directly, while the mock-scan text first passes the camera permission check
 * and sets Constants.hasMockScan before it opens the same activity.
 */
package com.obsato.iWhite.ui.fragment.clinic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgHomeClinicBinding
import com.obsato.iWhite.entity.ClinicVo
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.LoginSelectActivity
import com.obsato.iWhite.ui.WelcomeActivity
import com.obsato.iWhite.ui.clinic.ClinicScanActivity
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.dateToYYYYDDMM2
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Date

class ClinicHomeFragment : BaseFragment<FrgHomeClinicBinding>(), View.OnClickListener {

    /**
     * Holds the last successful user info; it stays null until a request succeeds, and a failed
     * request does not clear it.
     */
    var mClinicVo: ClinicVo? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FrgHomeClinicBinding =
        FrgHomeClinicBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.txtMockScan.setOnClickListener(this)
        binding.rlTodayScan.setOnClickListener(this)
        LiveEventBus.get("updateInfo", Boolean::class.java).observe(this, Observer {// 更新信息
            requestUser()
        })
        // The stored user is cleared before the login screen starts, and the hosting activity is
        // finished so Back does not return to this screen.
        LiveEventBus.get("expired", Boolean::class.java).observe(this, Observer { //token过期
            UserManager.getInstance().userExit()
            startActivity(Intent(activity, LoginSelectActivity::class.java))
            activity?.finish()
        })
        (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
            override fun onPermissionClick() {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Both flags are reset every time the fragment comes back, so hasMockScan is true only for
        // the one launch that set it.
        Constants.hasMockScan = false
        Constants.hasGuideScan = false
        requestUser()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This path skips the permission check and leaves hasMockScan false, as reset in
            // onResume.
            R.id.rl_today_scan -> {
                startActivity(Intent(activity, ClinicScanActivity::class.java))
            }
            R.id.txt_mock_scan -> {
                (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                    override fun onPermissionClick() {
                        // The flag is set before startActivity and stays true until this
                        // fragment's next onResume.
                        Constants.hasMockScan = true
                        startActivity(Intent(activity, ClinicScanActivity::class.java))
                    }
                })
            }
        }
    }

    //收集用户信息
    private fun requestUser() {
        val instance = ApiManager.instance
        instance.request(instance.api().getUserInfoClinic(), {
            // A reply that arrives after the view is destroyed is dropped, because binding is no
            // longer usable then.
            if (view == null) return@request
            if (it.isSucc()) {
                val data = it.data
                if (data != null) {
                    mClinicVo = data
                    GlideUtils.loadImage(requireActivity(), data.avatarUrl, binding.ivUser)
                    binding.txtUsername.text = "欢迎，${data.clinicName}"
                    // Without clinicQuotaVo the quota line is left as it was.
                    data.clinicQuotaVo?.let { quota ->
                        binding.txtUserid.text = "剩余次数 ${quota.remainingQuota}，${Date(quota.quotaExpirationTime).dateToYYYYDDMM2()}到期"
                    }
                }
            } else if (it.code != 1036) {
                // Every failure code except 1036 shows its message. Code 405 first logs the user
                // out and opens WelcomeActivity, then still shows its toast.
                if (it.code == 405) {
                    UserManager.getInstance().userExit()
                    startActivity(Intent(activity, WelcomeActivity::class.java))
                    activity?.finish()
                }
                ToastUtils.show(it.msg)
            }
        }, {
            // The network-error branch shows its message without checking the view.
            ToastUtils.show(it)
        })
    }
}
