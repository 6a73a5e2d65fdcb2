/*
 * Shows the medical record screen; the first access to binding inflates its layout and sets it as
 * the content view.
 */
package com.obsato.iWhite.ui

import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityMedicalRecordBinding

class MedicalRecordActivity : BaseActivity() {
    val binding by lazy { ActivityMedicalRecordBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun initView() {

    }
}
