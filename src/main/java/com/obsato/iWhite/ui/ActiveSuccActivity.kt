/*
 * Confirmation screen shown after activation; its forward button opens GuideActivity and finishes
 * itself, while back simply finishes.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityActiveSuccBinding

/**
 *  激活成功
 *
 */
class ActiveSuccActivity:BaseActivity(), View.OnClickListener {
    val binding by lazy{ ActivityActiveSuccBinding .inflate(layoutInflater).apply {
        /**
         * 绑定视图
         * */
        setContentView(root)

    }
    }
    override fun initView() {
        binding.apply {
            txtCheckUpdate.setOnClickListener ( this@ActiveSuccActivity)
            ivBack.setOnClickListener (this@ActiveSuccActivity)

        }
    }



    override fun onClick(v: View) {

        when(v.id){
            R.id.iv_back ->{
                finish()
            }
            // Opens the guide screen and finishes, so back from the guide does not return here.
            R.id.txt_check_update ->{

                var intent = Intent(this,GuideActivity::class.java)
                startActivity(intent)
                finish()
            }

        }
    }
}
