/*
 * Offers a back button and two mock scan entries that write shared scan settings into Constants
 * before opening a scan screen. Each scan entry marks the scan as mock, zeroes box and dose, and
 * sets the scan type, 1 for tooth color and 2 for tooth health. The launched activity gets no
 * intent extras, so these fields must be written before startActivity.
 */
package com.obsato.iWhite.ui

import android.content.Intent
import android.view.View
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.ActivityMockScanBinding

class MockScanActivity : BaseActivity(), View.OnClickListener {
    val binding by lazy { ActivityMockScanBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun initView() {
        binding.ivBack.setOnClickListener(this)
        binding.llColorScan.setOnClickListener(this)
        binding.llAllScan.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.ll_login_phone -> {
                startActivity(Intent(this, BindPhoneActivity::class.java))
                finish()
            }

            R.id.ll_color_scan -> {
                Constants.hasMockScan = true
                Constants.mScanBox = 0
                Constants.mScanDose = 0
                Constants.mScanType = 1
                // Unlike the back button, this path keeps the activity open, so returning from the
                // scan lands here again.
                startActivity(Intent(this, ToothColorScanActivity::class.java))
            }

            R.id.ll_all_scan -> {
                Constants.hasMockScan = true
                Constants.mScanBox = 0
                Constants.mScanDose = 0
                Constants.mScanType = 2
                startActivity(Intent(this, ToothHealthScanActivity::class.java))
            }

        }
    }
}
