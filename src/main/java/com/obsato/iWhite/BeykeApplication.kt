/*
 * Sets up process-wide state when the app starts, before any activity runs. It saves itself in a
 * static instance, forces light mode and initializes SaveUtils, then sets up push, and last
 * applies one light, iOS-style look to every dialog. The order matters: SaveUtils has to be
 * initialized before the stored protocol flag is read, and that flag decides whether collection is
 * switched off before JPush starts.
 */
package com.obsato.iWhite

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.obsato.api.utils.LogUtils
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.contants.Constants
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.util.TextInfo

class BeykeApplication : Application(),LifecycleObserver {

    companion object{
        /**
         * Set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance : BeykeApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        //禁止暗色模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        SaveUtils.init(this)

        JPushInterface.setDebugMode(true)
        // When the user has not accepted the protocol (a missing flag counts as false), collection
        // authorization is turned off before JPushInterface.init runs.
        if (!SaveUtils.getBoolean(Constants.SP_AGRESS_PROTOCOL,false)){
            JCollectionAuth.setAuth(this,false)
        }

        JPushInterface.init(this)

        // Setting dialog
        DialogSettings.theme = DialogSettings.THEME.LIGHT
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT
        DialogSettings.buttonTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this, R.color.color444))
        DialogSettings.buttonPositiveTextInfo = TextInfo().setFontColor(ContextCompat.getColor(this, R.color.colorAccent))
        DialogSettings.init()

        val regID = JPushInterface.getRegistrationID(this)
        LogUtils.debug("registrationID : $regID")
    }

    /**
     * Never returns null: if the lookup fails, the caught exception leaves packInfo null and an
     * empty PackageInfo is returned, so its fields may be unset.
     */
    fun getPackageInfo(): PackageInfo {
        var packInfo: PackageInfo? = null
        try {
            packInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }

        if (null == packInfo) {
            packInfo = PackageInfo()
        }

        return packInfo
    }

}
