/*
 * A sign-in screen for a clinic account: on open it may warn that the device went offline, then it
 * reads an account and password and sends them with the device name and push registration id. The
 * login button is enabled only while both fields have text, and tapping it clears the saved token
 * before `login()` runs. The server's result code picks the outcome: 0 stores the token and opens
 * `ClinicMainActivity`, 1035 asks to confirm and resends with the flag set, 1034 and 1033 show
 * blocking dialogs, and any other code shows the server message.
 */
package com.obsato.iWhite.ui.clinic

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.R
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityClinicLoginBinding
import com.obsato.iWhite.entity.ClincLogin
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.DeviceHelper
import com.obsato.iWhite.utils.KeyBoradUtils
import com.obsato.iWhite.widget.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

class ClinicLoginActivity:BaseActivity(),View.OnClickListener,TextWatcher{
    /**
     * Inflating also sets the content view, so the screen gets its layout the first time `binding`
     * is read, which is the listener setup in `initView` right after `hasDevice()`.
     */
    val binding by lazy {
        ActivityClinicLoginBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun initView() {
        hasDevice()
        binding.ivDelete.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        binding.txtAccouont.addTextChangedListener(this)
        binding.txtCode.addTextChangedListener(this)
    }

    fun hasDevice() {
        // The extra defaults to 0, so an intent without `devicesStatus` shows no dialog; only the
        // value 1 does.
        if (intent.getIntExtra("devicesStatus", 0)==1){
            MessageDialog.build(this)
                .setTitle(
                    getString(R.string.devices_outline_title)
                ).setMessage(
                    getString(R.string.devices_outline_content)
                )
                .setOkButton("确定")
                .setCancelable(false)
                .show()
        }
    }

    /**
     * 登录
     */
    fun login() {
        // Each empty-field check below returns before the wait dialog appears, so no request is
        // sent and no spinner is left open.
        KeyBoradUtils.closeKeyborad(this)
        val account = binding.txtAccouont.text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入账号")
            return
        }
        val pwd = binding.txtCode.text.toString()
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getString(R.string.hint_login_psw))
            return
        }
        WaitDialog.show(this, getString(R.string.content_login))
        val registerId = "android_" + JPushInterface.getRegistrationID(this)
        val device = DeviceHelper.deviceName()
        // The first attempt sends `false` as the fourth argument; only the 1035 branch resends the
        // same account, password, device and registration id with `true`.
        val clincLogin = ClincLogin(account, pwd, device, false,registerId)
        val apiManager = ApiManager.getInstance()
        apiManager.request(apiManager.api().loginClinic(clincLogin),
            { response ->
                WaitDialog.dismiss()
                // The wait dialog is already dismissed here, so each branch shows its own dialog
                // or toast on a clear screen.
                when (response.code){
                    0->{
                        TipDialog.show(this, getString(R.string.content_login_succ), TipDialog.TYPE.SUCCESS)
                        // Success posts `eventLoginSucc`, saves the token, opens the clinic main
                        // screen and finishes, so Back does not return to this login page.
                        LiveEventBus.get<Any>("eventLoginSucc").post(true)
                        UserManager.getInstance().cliniclogin(response.data.token)
                        val intent = Intent(this, ClinicMainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                    1035->{
                        MessageDialog.build(this)
                            .setTitle(
                                getString(R.string.devices_title)
                            ).setMessage(
                                response.msg
                            )
                            .setOkButton("继续登录")
                            .setCancelable(false)
                            .setOnOkButtonClickListener { _, _ ->
                                Log.e("TAG", "login: "+ Constants.DEVICEID, )
                                // The retry reuses the values captured from the first attempt
                                // instead of rereading the text fields.
                                apiManager.request(apiManager.api().loginClinic(
                                ClincLogin(account, pwd, device, true,registerId)),{
                                    // The retry checks `isSucc` instead of the code, so a second
                                    // 1033, 1034 or 1035 shows only the server message as a toast.
                                    if (it.isSucc) {
                                        TipDialog.show(this, getString(R.string.content_login_succ), TipDialog.TYPE.SUCCESS)
                                        LiveEventBus.get<Any>("eventLoginSucc").post(true)
                                        UserManager.getInstance().cliniclogin(it.data.token)
                                        val intent = Intent(this, ClinicMainActivity::class.java)
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        ToastUtils.show(it.msg)
                                    }
                                },{
                                    // This failure callback runs when the retry request itself
                                    // fails, and shows the failure text as a toast.
                                    WaitDialog.dismiss()
                                    ToastUtils.show(it)
                                })
                                false
                            }
                            .setCancelButton("取消").show()
                    }
                    // Like 1033, this result only shows a dialog that cannot be cancelled; the
                    // user stays on this screen and no token is saved.
                    1034->{
                        MessageDialog.build(this)
                            .setTitle(
                                getString(R.string.devices_outcount_title)
                            ).setMessage(
                                getString(R.string.devices_outcount_content)
                            )
                            .setOkButton("确定")
                            .setCancelable(false)
                            .show()
                    }
                    1033->{
                        MessageDialog.build(this)
                            .setTitle(
                                getString(R.string.devices_ns_title)
                            ).setMessage(
                                getString(R.string.devices_ns_content)
                            )
                            .setOkButton("确定")
                            .setCancelable(false)
                            .show()
                    }else ->{
                    ToastUtils.show(response.msg)
                }
                }
            },
            { message ->
                WaitDialog.dismiss()
                // The failure text goes straight to a toast; no result code is checked on this
                // path.
                ToastUtils.show(message)
            })
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the account fires `afterTextChanged`, which disables the login button until
            // both fields have text again.
            R.id.iv_delete -> binding.txtAccouont.setText(null)
            R.id.iv_back->finish()
            R.id.ll_login_phone -> {
                // The stored token is removed before each attempt, so a failed login leaves no
                // earlier session token behind.
                SaveUtils.removeKey("token")
                login()
            }
        }
    }

    /**
     * This callback and `onTextChanged` do nothing; they exist only because `TextWatcher` requires
     * them.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Both fields share this watcher, so an edit in either one recomputes the state. The
        // button's state before the first edit comes from the layout.
        binding.llLoginPhone.isEnabled=binding.txtAccouont.text.isNotEmpty()&&binding.txtCode.text.isNotEmpty()
    }
}
