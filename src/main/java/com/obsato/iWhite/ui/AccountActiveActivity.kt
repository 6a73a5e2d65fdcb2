/*
 * Gate screen that checks whether the account is activated and routes the user onward by the
 * server's operateStage. initView wires the buttons, runs a quiet first status check and loads the
 * user's id and avatar. The next button repeats the check with error feedback turned on. Each
 * successful routing starts the target screen and finishes this one, so back does not return here.
 * Changing account clears the user through UserManager and restarts from WelcomeActivity.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityAccountActiveBinding
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.kongzue.dialog.v3.TipDialog

/**
 *  检测账号是否已激活
 *
 */
class AccountActiveActivity:BaseActivity(), View.OnClickListener {
    /**
     * The layout becomes the content view only when binding is first read, which here happens in
     * initView, so binding must be touched before any view is used.
     */
    val binding by lazy{ ActivityAccountActiveBinding .inflate(layoutInflater).apply {
        /**
         * 绑定视图
         * */
        setContentView(root)

    }
    }
    override fun initView() {
        binding.apply {
            txtNext.setOnClickListener ( this@AccountActiveActivity)
            ivBack.setOnClickListener(this@AccountActiveActivity)
            txtChangeAccount.setOnClickListener(this@AccountActiveActivity)

        }
        // Passing true keeps the first check quiet: stage 2, a failed response or a request error
        // shows nothing until the next button is pressed.
        checkActiveStatue(true)//激活状态检测
        requestUser()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
        private fun requestUser() {
            // Only fills the header; a failed response is ignored and a request error is just
            // logged, leaving the fields as laid out.
            ApiManager.getInstance().apply { request(api().userInfo2, {
                if(it.isSucc){

                    it.data?.let { data->
                        binding.txtUserid.setText(data.id)
                        GlideUtils.loadImage(this@AccountActiveActivity,data.avatarUrl,binding.ivUserAvatar)
                    }
                }

            }, {
                LogUtils.error("errrorrrrr$it") }) }
        }

    /**检查激活状态，按认证阶段 operateStage 跳转
     *  2 账号未激活  3 激活成功  4 进入指导页  5 进入主页
     **/
    fun checkActiveStatue(isFirstLoad:Boolean = false) {
        // A stage of 5 already held locally skips the network call and goes straight to the main
        // screen.
        if(UserManager.getInstance().state==5){

            var intent = Intent(this,MainActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
            ApiManager.getInstance().apply { request(api().status, {
                if(it.isSucc){
                    LogUtils.error("status :${it.data.toString()}")
                    UserManager.getInstance().updateActiveStatus(it.data.activated)
                    // Stages 3 to 5 fetch a token before the routing below; for example, stage 4
                    // calls getToken and then opens GuideActivity.
                    when( it.data.operateStage){
                        in 3..5 ->{
                            getToken() //已激活
                        }
                    }
                    // Any stage outside 2 to 5 leaves the user on this screen with no feedback.
                    when(it.data.operateStage){
                        2 -> {
                            if(!isFirstLoad)
                            TipDialog.show(this@AccountActiveActivity, "账号暂未激活", TipDialog.TYPE.ERROR)
                        }
                        3 -> {
                            var intent = Intent(this@AccountActiveActivity,ActiveSuccActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                        4 -> {
                            var intent = Intent(this@AccountActiveActivity,GuideActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                        5 -> {

                            var intent = Intent(this@AccountActiveActivity,MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }else if(!isFirstLoad){
                    ToastUtils.show(it.msg)
                }

            }, { if(!isFirstLoad) ToastUtils.show(it) }) }
        }

    override fun onClick(v: View) {

        when(v.id){

            R.id.iv_back ->{
                finish()
            }
            R.id.txt_next ->{
               checkActiveStatue()//激活状态检测
            }
            R.id.txt_change_account ->{

                // Clears the current user through UserManager before returning to WelcomeActivity.
                UserManager.getInstance().userExit()
                var intent  = Intent(this,WelcomeActivity::class.java)
                startActivity(intent)
                finish()
            }
            R.id.ll_login_phone ->{
                var intent = Intent(this,BindPhoneActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }
}
