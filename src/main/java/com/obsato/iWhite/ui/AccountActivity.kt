/*
 * Account details screen that shows the bound phone number and offers to change the binding.
 * initView shows the phone cached in Constants.mUserInfo at once, and each onResume fetches user
 * info again, replaces that shared cache and updates the number. The change flow asks for
 * confirmation, then opens BindPhoneActivity without finishing this screen, so coming back
 * triggers onResume and reloads the number.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityAccountBinding
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.pda.api.ApiManager
import com.kongzue.dialog.v3.MessageDialog

/**
 *  账号详情
 *
 */
class AccountActivity:BaseActivity(), View.OnClickListener {
    val binding by lazy{ ActivityAccountBinding .inflate(layoutInflater).apply {
        /**
         * 绑定视图
         * */
        setContentView(root)

    }
    }
    override fun initView() {
        binding.apply {
            ivBack.setOnClickListener (this@AccountActivity)
            txtChangeBond .setOnClickListener(this@AccountActivity)

        }
       if(Constants.mUserInfo != null){
           binding.txtPhone .setText(Constants.mUserInfo?.phone)

       }



    }

    override fun onResume() {
        super.onResume()
        requestUser()
    }


    override fun onClick(v: View) {

        when(v.id){
            R.id.iv_back ->{
                finish()
            }
            R.id.txt_change_bond ->{
                var dialog = MessageDialog.show(this, "确认更换绑定?", null, "更换绑定", null, "取消")
                dialog.setButtonOrientation(0)
                // Only the confirm button has a listener: it opens BindPhoneActivity with extra
                // "value" set to 1, then dismisses the dialog.
                dialog.setOnOkButtonClickListener ({ baseDialog, v ->
                    var intent  = Intent(this,BindPhoneActivity::class.java)
                    intent.putExtra("value",1)
                    startActivity(intent)
                    baseDialog.doDismiss()
                    true
                })
            }
        }
    }
    private fun requestUser() {
        ApiManager.getInstance().apply {
            request(api().userInfo, {
                // Success overwrites the shared Constants.mUserInfo even when data is null; a
                // failed response shows its message, while a request error is only logged.
                if(it.isSucc){
                    Constants.mUserInfo=it.data
                    it.data?.let { data->
                         binding.txtPhone .setText(data.phone)

                    }
                }
                else {
                    ToastUtils.show(it.msg)
                }

            }, {
                LogUtils.error("errrorrrrr$it") }) }
    }
}
