/*
 * Lets a signed-in user delete their account: the clear-account row opens a confirmation dialog,
 * and confirming sends the clear request through ApiManager. Only a successful response logs the
 * user out locally, broadcasts the exit and returns to the welcome screen. Any other outcome shows
 * a toast and leaves this screen open.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityClearAccountBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog

class ClearAccountActivity  : BaseActivity(), View.OnClickListener{

    /**
     * Reading binding here inflates the layout and sets it as the content view, so every later
     * view access depends on this running first.
     */
    override fun initView() {
        binding.apply {
            settingClearAccount.setOnClickListener(this@ClearAccountActivity)
            ivBack.setOnClickListener(this@ClearAccountActivity)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.setting_clear_account -> MessageDialog.show(
                this,
                getString(R.string.content_user_clear_2)
                , null, "确认注销", null, "取消"
            )
                .setButtonOrientation(LinearLayout.HORIZONTAL)
                .setOnOkButtonClickListener { baseDialog, _ ->
                    clearAccount()
                    // The dialog closes right after the request is sent, before any response
                    // arrives.
                    baseDialog?.doDismiss()
                    true
                }
            R.id.iv_back ->finish()
        }
    }

    private fun clearAccount() {
        val instance = ApiManager.instance
        instance.request(instance.api().clearUserInfo(), {
           // Logout, the userExit event and the jump to WelcomeActivity happen only on success,
           // and finishing here keeps back navigation from returning to this screen.
           if (it.isSucc()){
               UserManager.getInstance().userExit()
               LiveEventBus.get<Any>("userExit").post(true)
               startActivity(Intent(this, WelcomeActivity::class.java))
               finish()
           }else{
               ToastUtils.show(it.msg)
           }
        }, {
            LogUtils.error("errrorrrrr"+it)
            ToastUtils.show(it)
        })
    }

    // Inflated on first access and set as the content view
    val binding: ActivityClearAccountBinding by lazy {
        ActivityClearAccountBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
}
