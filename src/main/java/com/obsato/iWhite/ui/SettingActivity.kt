/*
 * A settings screen whose rows each route a click through onClick. Most rows open another
 * activity, and two open WebActivity with a URL string resource and a title as extras. One row
 * clears Glide's disk cache, and a debug view sets the process-wide Consts.hasDebug flag. Logging
 * out asks for confirmation first, then clears the user through UserManager, broadcasts userExit
 * on LiveEventBus, opens WelcomeActivity and closes this screen.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.obsato.api.api.Consts
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivitySettingBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog

/**
 * des:设置界面
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflating on first access also sets it as the content view, so the listener setup in
     * initView is what puts the layout on screen.
     */
    val binding: ActivitySettingBinding by lazy {
        ActivitySettingBinding.inflate(layoutInflater).apply { setContentView(root) }

    }

    override fun initView() {
        binding.viewDebug.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.settingAbout.setOnClickListener(this)
        binding.settingClearCache.setOnClickListener(this)
        binding.settingProtocol.setOnClickListener(this)
        binding.settingPrivate.setOnClickListener(this)
        binding.settingClearAccount.setOnClickListener(this)
        binding.txtExitAccount.setOnClickListener(this)
        binding.settingAccountBind.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            //debug模式打开
            R.id.view_debug -> {
                LogUtils.error("debug模式打开")
                // The flag lives in shared Consts, so it stays on for the rest of the process;
                // nothing here turns it off.
                Consts.hasDebug = true
            }

            R.id.iv_back -> {
                finish()
            }
            R.id.setting_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }

            R.id.setting_clear_cache -> {
                //清除缓存
                GlideUtils.clearImageDiskCache(this)
                ToastUtils.show("清除缓存成功")
            }

            R.id.setting_protocol -> {
                val intent = Intent(this, WebActivity::class.java)
                // WebActivity receives the page under the keys url and title; the privacy branch
                // below uses the same keys with another string resource.
                intent.putExtra("url", getString(R.string.url_user_protocal))
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
            R.id.setting_private -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_user_private))
                intent.putExtra("title", "隐私协议")
                startActivity(intent)
            }
            R.id.setting_clear_account -> {
                startActivity(Intent(this, ClearAccountActivity::class.java))
            }
            R.id.txt_exit_account -> {
                // The logout runs only from the OK button; the cancel button leaves the session
                // untouched.
                MessageDialog.show(
                    this, getString(R.string.content_user_exit),
                    null, "确认", null, "取消"
                )
                    .setButtonOrientation(LinearLayout.HORIZONTAL)
                    .setOnOkButtonClickListener { baseDialog, v ->
                        UserManager.getInstance().userExit()
                        // Posted after the local logout, so observers of the userExit key see the
                        // cleared user; the payload is always true.
                        LiveEventBus.get<Any>("userExit").post(true)
                        // WelcomeActivity is started before finish so the app still has a screen
                        // once this one closes.
                        startActivity(Intent(this, WelcomeActivity::class.java))
                        finish()
                        if (baseDialog != null) {
                            baseDialog.doDismiss();
                        }
                        true
                    }
            }
            R.id.setting_account_bind -> {
                startActivity(Intent(this, AccountActivity::class.java))
            }

        }
    }
}
