/*
 * Shows the installed version and handles back and update-check clicks through one onClick. The
 * update check requests server update info and shows an update dialog, an up-to-date tip or a
 * toast.
 */
package com.obsato.iWhite.ui

import android.view.View

import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.databinding.ActivityAboutBinding
import com.obsato.iWhite.utils.DeviceHelper
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.iWhite.widget.dialog.CgmConfirmDialog
import com.obsato.pda.api.ApiManager
import com.kongzue.dialog.v3.TipDialog

class AboutActivity : BaseActivity(), View.OnClickListener {

    /**
     * Because this is lazy, the first access inflates the layout and calls setContentView.
     */
    val binding: ActivityAboutBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun initView() {
        binding.txtCheckUpdate.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.txtVersionNumber.text = "当前应用版本 V" + DeviceHelper.installVersion()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.txt_check_update -> update()
        }
    }

    private fun update() {
        val instance = ApiManager.getInstance()
        instance
            .request(instance.api().updateInfo, {
                // Only a successful response with non-null data shows a dialog; a success with
                // null data does nothing.
                if (it.isSucc) {
                    val data = it.data
                    data?.run {
                        // A true result from comparing the installed and server versions leads to
                        // the update dialog; false shows the up-to-date tip.
                        if (DeviceHelper.verSionCompare(DeviceHelper.installVersion(), android_version
                            )
                        ) {
                            // The !! asserts throw if android_version, updateMsg or downloadUrl is
                            // null in this branch.
                            CgmConfirmDialog.checkUpdateApp(
                                this@AboutActivity, android_version!!, updateMsg!!, downloadUrl!!, 0
                            )
                        } else {
                            TipDialog.show(
                                this@AboutActivity,
                                getString(R.string.content_update_new),
                                TipDialog.TYPE.SUCCESS
                            )
                        }
                    }
                } else {
                    ToastUtils.show(it.msg)
                }
            },
                { ToastUtils.show(it) })
    }

}
