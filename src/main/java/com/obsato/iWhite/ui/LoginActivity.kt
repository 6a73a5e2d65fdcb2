/*
 * Handles sign-in by phone number and SMS code. The text watcher enables the login button only
 * when the number has 11 characters and the code is non-empty, and requestCode asks the server for
 * a code and starts the countdown once the server accepts. login sends the number and code, stores
 * the returned token and posts "eventLoginSucc". It then opens MainActivity when UserManager's
 * state is 5, otherwise routes through checkActiveStatue by the server's operateStage, and finally
 * fetches user info into Constants.mUserInfo.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityLoginBinding
import com.obsato.iWhite.entity.UserBindPhoneDTO
import com.obsato.iWhite.entity.UserPhoneCodeDTO
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

class LoginActivity : BaseActivity(), View.OnClickListener, TextWatcher {
    /**
     * The lazy initializer also calls setContentView, so the first access to binding is what puts
     * the layout on screen.
     */
    val binding by lazy { ActivityLoginBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun initView() {
        binding.ivDelete.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.llLoginPhone.setOnClickListener(this)
        // The countdown widget has its own click callback into requestCode, which is why onClick
        // has no branch for it.
        binding.codeCoutdown.setOnClick { requestCode() }
        binding.txtAccouont.addTextChangedListener(this)
        binding.txtCode.addTextChangedListener(this)
    }

    /**获取验证码 */
    fun requestCode() {
        // enableClick is cleared while a code request is in flight and restored in both callbacks,
        // so repeated taps send at most one request at a time.
        if (!enableClick) return;

        val phone = binding.txtAccouont.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号")
            return
        }
        // Only the length is checked: "12345678901" passes, while a 10-character number is
        // rejected.
        if (phone.length != 11) {
            ToastUtils.show("手机号格式不正确")
            return
        }
        WaitDialog.show(this, getString(R.string.content_requst))
        enableClick = false
        ApiManager.getInstance().request(ApiManager.getInstance().api().getPhoneCode(UserPhoneCodeDTO(phone)), {
            WaitDialog.dismiss()
            enableClick = true;
            if (it.isSucc()) {
                // onRequest runs only after the server accepts, so a failed request leaves the
                // countdown untouched.
                binding.codeCoutdown.onRequest()
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            WaitDialog.dismiss()
            enableClick = true;
            LogUtils.error("errrorrrrr$it")
        })
    }

    var enableClick: Boolean = true;

    /**登录 */
    fun login() {

        val phoneNumber = binding.txtAccouont.text.toString()
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        if (phoneNumber.length != 11) {
            ToastUtils.show("手机号格式不正确")
            return
        }
        val smsCode = binding.txtCode.text.toString()
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show("验证码不能为空")
            return
        }
        WaitDialog.show(this, getString(R.string.content_login))
        ApiManager.getInstance().request(ApiManager.getInstance().api().login(UserBindPhoneDTO(smsCode, phoneNumber, "")), {
            WaitDialog.dismiss()
            if (it.isSucc()) {
                // A successful response whose status is "3" shows the code-error message and stops
                // here, so no token is stored and no navigation happens.
                if (it.data.status == "3") {
                    ToastUtils.show(getString(R.string.content_code_error));
                } else {
                    TipDialog.show(this, getString(R.string.content_login_succ), TipDialog.TYPE.SUCCESS)
                    LiveEventBus.get<Any>("eventLoginSucc").post(true)
                    UserManager.getInstance().login(it.data.token)
                    if (UserManager.getInstance().state == 5) {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        checkActiveStatue()
                    }
                    // This runs after navigation may already have called finish(), and its result
                    // goes to Constants.mUserInfo whichever screen follows.
                    requestUser()
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, {
            WaitDialog.dismiss()
            LogUtils.error("errrorrrrr$it")
        })
    }

    /**
     * 检查激活状态*/
    fun checkActiveStatue() {
        // The state-5 shortcut means no status request is made when the user is already at that
        // stage.
        if (UserManager.getInstance().state == 5) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        ApiManager.getInstance().request(ApiManager.getInstance().api()
            .getStatus(), {
            if (it.isSucc()) {
                UserManager.getInstance().updateState(it.data.operateStage)
                LogUtils.error("status :" + it.data.toString())
                // Worked routing: operateStage 4 fetches a token and opens GuideActivity with
                // extra id 1. Stage 3 does the same without the extra. Stage 5 fetches a token and
                // opens MainActivity. Stage 1 opens UserInfoInitActivity and stage 2 opens
                // AccountActiveActivity. Stage 0, or 6 and above, falls to GuideActivity. Each
                // branch finishes this activity.
                if (it.data.operateStage >= 3 && it.data.operateStage < 6) {
                    //请求token
                    ApiManager.getInstance().getToken()
                }
                if (it.data.operateStage == 5) {

                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                } else if (it.data.operateStage == 1) {
                    val intent = Intent(this, UserInfoInitActivity::class.java)
                    intent.putExtra("id", 1)
                    startActivity(intent)
                    finish()
                } else if (it.data.operateStage == 2) {
                    val intent = Intent(this, AccountActiveActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, GuideActivity::class.java)
                    if (it.data.operateStage == 4) intent.putExtra("id", 1)
                    startActivity(intent)
                    finish()
                }
            } else {
                ToastUtils.show(it.msg)
            }
        }, { s: String -> LogUtils.error("errrorrrrr$s") })
    }

    private fun requestUser() {
        ApiManager.getInstance().request(ApiManager.getInstance().api().getUserInfo(), {
            if (it.isSucc()) {
                // Unsuccessful responses and errors are ignored, leaving any earlier value of
                // mUserInfo in place.
                Constants.mUserInfo = it.data
            }
        }, {})
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_delete -> {
                // Clearing the number fires the shared watcher, whose afterTextChanged then
                // disables the login button.
                binding.txtAccouont.setText(null)
            }
            R.id.ll_login_phone -> {
                login()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Both fields share this watcher. For example, 11 characters with a 4-character code
        // enable the button, while 10 characters keep it disabled, matching the length rule in
        // login.
        binding.llLoginPhone.isEnabled = binding.txtAccouont.text.length == 11 && binding.txtCode.text.isNotEmpty()
    }
}
