/*
 * Base activity that applies a light status bar and then calls initView during onCreate. It also
 * runs runtime permissions: checkMyPermission saves the listener, works out which of its
 * permissions are still denied, and requests them with code 1001. If none are denied, it calls
 * onClick(null) straight away. onRequestPermissionsResult then calls onClick when everything was
 * granted. If something was refused and the listener asks for it, it offers a dialog that opens
 * the app's system settings page.
 */
package com.obsato.iWhite.base

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.obsato.iWhite.R
import com.obsato.iWhite.utils.PermissionListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Holds only the latest listener; each check replaces it, so a result answers the most recent
     * request.
     */
    var mPermissionListener : PermissionListener? = null

    /**
     * Runs after the status bar is set up, so subclasses set their content and views here.
     */
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        QMUIStatusBarHelper.setStatusBarLightMode(this)
        initView()
    }

    fun checkMyPermission(listener: PermissionListener) {
        checkMyPermission(listener, false)
    }

    fun checkMyPermission(listener: PermissionListener?, isOnce: Boolean) {
        if (listener == null) return
        // With isOnce, if the system says a rationale should be shown for the first permission (it
        // was denied before), the method returns without asking again. Only index 0 is checked.
        if (isOnce && ActivityCompat.shouldShowRequestPermissionRationale(this, listener.permissions[0])) return

        this.mPermissionListener = listener

        // A null result means every permission is already granted.
        val denied = listener.permissions?.let { checkSelfPermission(this, it) }

        if (denied != null) {
            ActivityCompat.requestPermissions(this, denied, 1001)
        } else {
            mPermissionListener?.onClick(null)
        }
    }

    /**
     * Returns only the denied entries, for example [CAMERA, RECORD_AUDIO] with the camera already
     * granted gives [RECORD_AUDIO]. It returns null, not an empty array, when none are denied.
     */
    fun checkSelfPermission(context: Context, permissions: Array<String>): Array<String>? {
        val list = ArrayList<String>()
        for (per in permissions) {
            if (ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_DENIED)
                list.add(per)
        }

        return if (list.size > 0) list.toTypedArray() else null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mPermissionListener == null) return

        when (requestCode) {
            1001 -> {
                // An empty result means the request was interrupted, so no callback is made.
                if (grantResults.size == 0) return

                var granted = true
                // One denial is enough for the whole request to count as refused.
                for (result in grantResults) if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false
                    break
                }

                if (granted) {
                    //有权限
                    mPermissionListener?.onClick(null)
                } else {
                    //是否需要在权限被拒绝时出现提示，如果需要，则弹出提示
                    if (mPermissionListener?.isNeedHas() == true) {
                        val permissionName = mPermissionListener?.getPerName(this)
                        permissionName?.let { onOpenPermission(it) }
                    }
                }
            }
        }
    }

    /**
     * The settings button opens this app's details screen through a package: URI in a new task
     * that stays out of history and recents.
     */
    private fun onOpenPermission(permissionName: String) {
        val dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.permission_setting_tips, permissionName))
                .setNegativeButton(getString(R.string.btn_cancel)) { dialog, which -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.go_setting)) { dialog, which ->
                    //跳转到应用详情界面
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:$packageName")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    startActivity(intent)
                }.create()
        dialog.show()
        // getButton only returns the buttons after show(), so they have to be coloured after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }
}
