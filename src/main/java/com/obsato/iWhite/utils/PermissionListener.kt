/*
 * Wraps a fixed group of Android runtime permissions in a click listener. A click only calls the
 * subclass's onPermissionClick, so the subclass must request or check the group itself. The
 * companion holds the permission groups used across the app, each built once when the companion is
 * first loaded. getPerName and isNeedHas identify a listener's group by comparing its array
 * against those constants. isNotificationEnabled is a separate check that reads the notification
 * app-op through reflection.
 */
package com.obsato.iWhite.utils

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.view.View
import com.obsato.iWhite.R
import java.lang.reflect.InvocationTargetException
import java.util.Arrays

abstract class PermissionListener(permission: Array<String>) : View.OnClickListener {

    /**
     * Holds the caller's array itself, not a copy, so getPerName and isNeedHas see any later
     * change to its elements.
     */
    var permissions = permission
        internal set

    /**
     * Read only by isNeedHas(), and there it matters only for the LOCATION group.
     */
    internal var isNeedHas = false

    val perName: String = ""

    abstract fun onPermissionClick()

    override fun onClick(v: View?) {
        onPermissionClick()
    }
    public fun getPerName(context : Context):String{
        // Arrays.equals compares element by element in order, so the same permissions in another
        // order match nothing and give the empty string. PHOTO and STORAGE hold the same two
        // permissions, so a STORAGE listener also gets the album label.
        if (Arrays.equals(CALL_PHONE, permissions)) {
            return context.getString(R.string.phone_call)
        } else if (Arrays.equals(CAMERA, permissions)) {
            return context.getString(R.string.camera)
        } else if (Arrays.equals(VIDEO, permissions)) {
            return context.getString(R.string.video_capture)
        } else if (Arrays.equals(PHOTO, permissions)) {
            return context.getString(R.string.album_features)
        } else if (Arrays.equals(RECORD_AUDIO, permissions)) {
            return context.getString(R.string.microphone)
        } else if (Arrays.equals(LOCATION, permissions)) {
            return context.getString(R.string.location)
        }
        return  ""
    }


    fun isNeedHas(): Boolean {
        // True for every group except LOCATION, where it is just the flag: a CAMERA listener
        // returns true even when isNeedHas is false.
        return isNeedHas || !Arrays.equals(permissions, LOCATION)
    }


    companion object {

        /** What the scan cameras ask for: the camera, and storage up to Android 9. */
        val REQUIRED_PERMISSIONS = mutableListOf(Manifest.permission.CAMERA).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }.toTypedArray()

        val CALL_PHONE = arrayOf(Manifest.permission.CALL_PHONE)//电话
        val CAMERA = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)//相机
        val CALENDAR =
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)//日历
        val STORAGE = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )//存储空间
        val CAMERA2 = arrayOf(Manifest.permission.CAMERA)//相机
        val WIFI = arrayOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )//网络状态改变
        val VIDEO =
            arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )//视频录制所需要的权限
        val PHOTO = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )//相册所需要的权限
        val RECORD_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)//麦克风
        /**
         * Chosen once from the running SDK. From Android 12 (S) on, this is the Bluetooth scan and
         * connect pair, which getPerName still labels as location and isNeedHas still treats as
         * the location group.
         */
        val LOCATION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }//定位

        val LocationQ = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)//后台定位
        val Location_BACKGROUND = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val Contacts = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)//通讯录


        private val CHECK_OP_NO_THROW = "checkOpNoThrow"
        /**
         * Op code应用通知
         */
        private val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"


        //通知栏权限
        fun isNotificationEnabled(context: Context): Boolean {

            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.getApplicationInfo()
            val pkg = context.getApplicationContext().getPackageName()
            val uid = appInfo.uid

            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod = appOpsClass.getMethod(
                    CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String::class.java
                )
                // The field is static, so the argument to get is ignored; its int value is the op
                // code passed to checkOpNoThrow.
                val opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
                    .get(Int::class.javaPrimitiveType) as Int

                // Arguments follow the looked-up signature: op code, app uid, package name.
                val value = checkOpNoThrowMethod.invoke(mAppOps, opPostNotificationValue
                , uid, pkg) as Int
                // Any other mode, such as ignored or errored, counts as disabled.
                return value == AppOpsManager.MODE_ALLOWED

            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }



            // Reached only after one of the caught reflection failures; other exceptions, such as
            // a failed cast, reach the caller.
            return false
        }
    }
}
