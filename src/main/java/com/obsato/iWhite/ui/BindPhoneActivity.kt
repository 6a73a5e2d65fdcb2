/*
 * Lets a user request an SMS code for an 11-digit phone number and then either update their phone
 * or log in with the phone, the code and an openid. initView reads the intent extras that later
 * requests depend on. It also wires the buttons, the text watchers and the countdown. After a
 * successful login, the token goes to UserManager. The next screen is chosen from the stored state
 * or from a stage fetched in checkActiveStatue. The TextWatcher callbacks keep the submit button
 * enabled only while both fields look complete.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityBindPhoneBinding
import com.obsato.iWhite.entity.UserBindPhoneDTO
import com.obsato.iWhite.entity.UserPhoneCodeDTO
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

class BindPhoneActivity : BaseActivity(), View.OnClickListener, TextWatcher {


    /**
     * Inflating the layout also sets it as the content view. So the first access to binding,
     * normally in initView, is what attaches the UI.
     */
    val binding: ActivityBindPhoneBinding by lazy {
        ActivityBindPhoneBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * openid, fromType and avatar are filled in initView from the extras "id", "value" and
     * "avatar". openid defaults to empty and fromType to 0 when an extra is missing. fromType 1
     * selects the phone-update path in login.
     */
    var openid = ""
    var fromType = 0
    var avatar: String? = null

    override fun initView() {
        avatar = intent?.getStringExtra("avatar")
        openid = intent?.getStringExtra("id") ?: ""
        fromType = intent?.getIntExtra("value", 0) ?: 0
        binding.ivBack.setOnClickListener(this)
        binding.llBindPhone.setOnClickListener(this)
        // Both fields share this activity as their watcher, so editing either one re-runs
        // afterTextChanged.
        binding.txtAccouont.addTextChangedListener(this)
        binding.txtCode.addTextChangedListener(this)
        binding.codeCoutdown.setOnClick {//请求验证码
            requestCode()
        }
    }

    /**
     * Set to false while a code request is in flight and set back in both the success and failure
     * callbacks. This keeps repeated taps on the countdown from sending duplicate requests.
     */
    var enableClick: Boolean = true
    fun requestCode() {
        if (!enableClick) {
            return
        }

        val user = binding.txtAccouont.getText().toString()
        if (TextUtils.isEmpty(user)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        // Only the length is checked, so any 11-character input passes. The countdown starts only
        // after the server reports success.
        if (user.length != 11) {
            ToastUtils.show("手机号格式不正确")
            return
        }
        WaitDialog.show(this, getString(R.string.content_requst));
        enableClick = false
        ApiManager.getInstance().request(
            ApiManager.getInstance().api().getPhoneCode(UserPhoneCodeDTO(user)), {
                enableClick = true
                WaitDialog.dismiss()
                if (it.isSucc()) {
                    binding.codeCoutdown.onRequest()
                } else {
                    ToastUtils.show(it.msg)
                }
            }, {
                enableClick = true
                WaitDialog.dismiss()
                LogUtils.error("errrorrrrr" + it.toString())
            }
        )
    }

    /*
        绑定手机
     */
    fun login() {
        val user = binding.txtAccouont.getText().toString()
        if (TextUtils.isEmpty(user)) {
            ToastUtils.show("手机号不能为空")
            return
        }
        if (user.length != 11) {
            ToastUtils.show("手机号格式不正确")
            return
        }
        val code = binding.txtCode.getText().toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空")
            return
        }
        WaitDialog.show(this, getString(R.string.content_bind));
        LogUtils.debug("unionId :" + openid)
        // With fromType 1, the update endpoint is called with an empty openid and the method
        // returns. The login request below is therefore sent only for other fromType values.
        if (fromType == 1) {
            ApiManager.getInstance().request(
                ApiManager.getInstance().api()
                    .updateUserPhone(UserBindPhoneDTO(code, user, "")), {
                    WaitDialog.dismiss()
                    if (it.isSucc()) {
                        TipDialog.show(this, it.data.tips, TipDialog.TYPE.SUCCESS)
                        // The screen closes 1.2 seconds later only when the returned tips text
                        // equals this exact string. Any other successful tips are shown but leave
                        // the activity open.
                        if ("绑定成功" == it.data.tips) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                finish()
                            }, 1200)
                        }
                    } else {
                        ToastUtils.show(it.msg)
                    }
                }, {
                    WaitDialog.dismiss()
                }
            )
            return
        }
        ApiManager.getInstance().request(
            ApiManager.getInstance().api()
                .login(UserBindPhoneDTO(code, user, openid)), {
                WaitDialog.dismiss()
                if (it.isSucc()) {
                    // A successful reply whose status is "3" is handled as a wrong code. The toast
                    // is shown and nothing is stored or navigated.
                    if (it.data.status == "3") {
                        ToastUtils.show(getString(R.string.content_code_error))
                        return@request
                    }
                    if (fromType == 1) {
                        TipDialog.show(this, getString(R.string.content_bond_succ), TipDialog.TYPE.SUCCESS)
                    } else {
                        TipDialog.show(this, getString(R.string.content_login_succ), TipDialog.TYPE.SUCCESS)
                        // The login event is posted before the token is stored. Subscribers that
                        // react immediately therefore run before UserManager.login.
                        LiveEventBus.get<Boolean>("eventLoginSucc").post(true);
                        UserManager.getInstance().login(it.data.token)
                        // State 5 goes straight to MainActivity. Any other state defers to
                        // checkActiveStatue, which asks the server for the current stage.
                        // requestUser runs in both cases, after navigation has started.
                        if (UserManager.getInstance().state == 5) {
                            val intent = Intent(this, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            checkActiveStatue()
                        }
                        requestUser();
                    }
                } else {
                    ToastUtils.show(it.msg)
                }
            }, {
                WaitDialog.dismiss()
                LogUtils.error("errrorrrrr" + it.toString())
            }
        )
    }
    /**
     * Writes the fetched user info to the shared Constants.mUserInfo only on success. Failures are
     * ignored.
     */
    private fun requestUser() {
        ApiManager.getInstance().request(ApiManager.getInstance().api().userInfo, {
            if (it.isSucc()) {
                Constants.mUserInfo = it.data;
            }
        }, {})
    }
    /**
     * Each branch of a successful reply starts one next activity and finishes this one. An
     * unsuccessful reply only shows a toast, and a network error only logs, leaving the user on
     * this screen.
     */
    fun checkActiveStatue() {
        if (UserManager.getInstance().state == 5) {
            startActivity(Intent(this@BindPhoneActivity, MainActivity::class.java))
            finish()
            return
        }
        ApiManager.getInstance().request(
            ApiManager.getInstance().api()
                .status, {
                if (it.isSucc()) {
                    UserManager.getInstance().updateState(it.data.operateStage)
                    LogUtils.error("status :" + it.data.toString())
                    // Stages 3 to 5 call ApiManager.getToken before navigating. Routing is: stage
                    // 5 to MainActivity, stage 1 to UserInfoInitActivity with the avatar passed
                    // on, and stage 2 to AccountActiveActivity. Any other stage goes to
                    // GuideActivity, which gets the extra "id" = 1 only for stage 4.
                    if (it.data.operateStage in 3..5) {
                        ApiManager.getInstance().getToken()
                    }
                    if (it.data.operateStage == 5) {
                        val intent = Intent(this, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else if (it.data.operateStage == 1) {
                        val intent =
                            Intent(this@BindPhoneActivity, UserInfoInitActivity::class.java)
                        intent.putExtra("id", 1);
                        intent.putExtra("avatar", avatar);
                        startActivity(intent)
                        finish()
                    } else if (it.data.operateStage == 2) {
                        val intent =
                            Intent(this@BindPhoneActivity, AccountActiveActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this, GuideActivity::class.java)
                        if (it.data.operateStage == 4) {
                            intent.putExtra("id", 1)
                        }
                        startActivity(intent)
                        finish()
                    }
                } else {
                    ToastUtils.show(it.msg)
                }
            }, {
                LogUtils.error("errrorrrrr" + it.toString())
            }
        )
    }

    /**
     * The back icon only finishes the activity, while the bind row runs login. login repeats the
     * field checks, so it does not rely on the button's enabled state.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.ll_bind_phone -> {
                login()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // For example, a 10-character number with a code keeps the button disabled. An
        // 11-character number plus at least one code character enables it.
        if (binding.txtAccouont.text.length == 11) {//判断账号
            if (binding.txtCode.text.length > 0) {
                binding.llBindPhone.isEnabled = true
            } else {
                binding.llBindPhone.isEnabled = false
            }
        } else {
            binding.llBindPhone.isEnabled = false
        }
    }


}
