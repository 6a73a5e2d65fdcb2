/*
 * Shows an app update dialog and carries the APK download through to the installer. checkUpdateApp
 * builds the dialog into updateDialog; bt_ok asks for storage permission, then switches the dialog
 * to a progress text and starts DownloadApkThread, which reports back through updateHandler. The
 * handler uses the shared updateDialog and updateBtnProgress to show the percentage, and on
 * completion calls installApk and dismisses the dialog. Because these are singleton fields, a new
 * call replaces the references any running download reports to.
 */
package com.obsato.iWhite.widget.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.obsato.api.utils.LogUtils
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.dateAndYMD
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import java.util.Date

object CgmConfirmDialog {
    /**
     * 升级dialog
     */
    var updateDialog: CgmBaseDialog? = null
    var updateBtnProgress: TextView? = null
    /**
     * Handler() with no argument binds to the looper of the thread that first touches this object,
     * so the download thread's messages run there rather than on the download thread.
     */
    private val updateHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                DownloadApkThread.DOWNLOAD_FINISH -> {
                    val path = msg.obj as String
                    LogUtils.debug("download complete! path $path")
                    installApk(path)
                    if (updateDialog?.isAdded == true) {
                        updateDialog?.dismiss()
                    }
                }
                // arg1 holds the percent done; 42 becomes "42%" formatted into download_update.
                DownloadApkThread.DOWNLOAD_PROGRESS -> updateBtnProgress?.text = BeykeApplication.instance.getString(
                    R.string.download_update,
                    "${msg.arg1}%"
                )
                DownloadApkThread.DOWNLOAD_ERROR -> {
                    if (updateDialog?.isAdded == true) {
                        updateDialog?.dismiss()
                    }
                    LogUtils.debug("download error")
                }
            }
        }
    }

    fun checkUpdateApp(
        context: AppCompatActivity,
        version: String,
        content: String,
        apkUrl: String,
        force: Int,
        onDismiss: (() -> Unit)? = null
    ) {
        updateDialog = CgmBaseDialog.DateBuilder()
            .setContentView(R.layout.dialog_update)
            .setCancelable(false)
            .setAlpha(1.0f)
            .setAutoDismiss(false)
            .setGravity(Gravity.CENTER)
            .build()
        // force 0 shows bt_cancel; any other value hides it, leaving no cancel button.
        updateDialog?.setText(
            R.id.tv_title,
            java.lang.String.format(context.getString(R.string.title_update_version), version)
        )
            ?.setText(R.id.tv_content, content)
            ?.setVisibility(R.id.bt_cancel, force == 0)
            ?.setVisibility(R.id.tv_content, true)
            ?.setListener(R.id.bt_ok) { fragDialog, view ->
                (context as BaseActivity).checkMyPermission(object :
                    PermissionListener(PermissionListener.STORAGE) {
                    // Runs only once the STORAGE permission check passes; the context must be a
                    // BaseActivity, or the cast above throws ClassCastException when bt_ok is
                    // tapped.
                    override fun onPermissionClick() {
                        updateBtnProgress =
                            fragDialog?.rootView?.findViewById(R.id.txt_update_progress) //升级文字按钮

                        // Hiding ll_download and showing txt_update_progress switches the dialog
                        // into its progress state, starting at 0%.
                        val ll_view = fragDialog?.rootView?.findViewById<LinearLayout>(R.id.ll_download)
                        ll_view?.visibility = View.GONE

                        updateBtnProgress?.visibility = View.VISIBLE
                        updateBtnProgress?.text = BeykeApplication.instance.getString(
                            R.string.download_update, "0%"
                        )

                        val thread: DownloadApkThread =
                            DownloadApkThread(
                                updateHandler,
                                apkUrl,
                                version
                            )
                        thread.start()
                    }
                })
            }
            ?.setListener(R.id.bt_cancel) { fragDialog, view ->
                MMKV.defaultMMKV().encode(
                    "CHECK_UPDATE${Date().dateAndYMD()}", false
                )
                // Before dismissing, cancel stores false in MMKV under CHECK_UPDATE plus the
                // current date from dateAndYMD, so the key changes each day.
                fragDialog?.dismiss()
            }
            ?.showAllowingStateLoss(context.supportFragmentManager, "d3")
        // Runs the pending show transaction now, so updateDialog.view exists for the lookup below.
        context.supportFragmentManager.executePendingTransactions()
        updateDialog?.view?.findViewById<TextView>(R.id.tv_content)?.movementMethod =
            ScrollingMovementMethod.getInstance()
        // When no onDismiss is given, null is passed and the dialog gets no dismiss listener.
        updateDialog?.setOnDialogDissmissListener(if (onDismiss != null) object :
            BaseFragDialog.OnDialogDissmissListener {
            override fun onDissmiss() {
                onDismiss.invoke()
            }
        } else null)
    }


    // 安装app
    private fun installApk(path: String) {
        val file = File(path)
        setPermission(file.path)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        // FLAG_ACTIVITY_NEW_TASK is required because the installer is started from the application
        // context, not from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val contentUri =
                FileProvider.getUriForFile(
                    BeykeApplication.instance,
                    BeykeApplication.instance.packageName + ".FileProvider", file
                )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        BeykeApplication.instance.startActivity(intent)
    }

    // 设置权限
    private fun setPermission(filePath: String) {

        // chmod 644 makes the APK readable by other apps such as the installer; exec returns
        // without waiting for the process, and an IOException is only printed.
        val command = arrayOf("chmod", "644", filePath)

        val runtime = Runtime.getRuntime()

        try {

            runtime.exec(command)

        } catch (e: IOException) {

            e.printStackTrace()
        }

    }

}
