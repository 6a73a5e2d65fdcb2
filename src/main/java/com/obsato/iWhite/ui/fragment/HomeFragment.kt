/*
 * Drives the home screen, which shows the user's greeting and scan schedule. initView fires two
 * requests. The user-info request fills the avatar, greeting and day count, and after ten seconds
 * registers a push alias. The scan-info request stores its result in mScanCondition, which then
 * feeds the last and next scan labels and the today-scan click. An "updateInfo" event refetches
 * the user. An "expired" event or a 405 response logs the user out and replaces the screen with
 * WelcomeActivity. addReminder writes a calendar event plus an alert, both based on the stored
 * next-scan time.
 */
package com.obsato.iWhite.ui.fragment

import android.content.ContentValues
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.obsato.iWhite.R
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgHomeBinding
import com.obsato.iWhite.entity.ScanInfoVO
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.MockScanActivity
import com.obsato.iWhite.ui.ToothColorScanActivity
import com.obsato.iWhite.ui.ToothHealthScanActivity
import com.obsato.iWhite.ui.WelcomeActivity
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.utils.UtilHelper
import com.obsato.iWhite.utils.date
import com.obsato.iWhite.utils.toStr
import com.obsato.iWhite.widget.ToastUtils
import com.obsato.lib_ui.utils.GlideUtils
import com.obsato.pda.api.ApiManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialog.v3.TipDialog
import java.util.Date
import java.util.TimeZone

class HomeFragment : BaseFragment<FrgHomeBinding>(), View.OnClickListener {
    /**
     * This stays null until requestScanInfo gets non-null data. While it is null, today-scan taps
     * and addReminder do nothing.
     */
    var mScanCondition: ScanInfoVO? = null
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FrgHomeBinding {
        return FrgHomeBinding.inflate(inflater, container, false)
    }



    override fun initView() {
        // These requests run only when the view is set up, not on resume. Later user refreshes
        // come only from "updateInfo", and scan info has no later refresh.
        requestUser()
        requestScanInfo()
        binding.txtMockScan.setOnClickListener(this)
        binding.llNextScan.setOnClickListener(this)
        binding.rlTodayScan.setOnClickListener(this)
        LiveEventBus.get("updateInfo", Boolean::class.java).observe(this@HomeFragment
        ) { aBoolean -> requestUser() }
        LiveEventBus.get("expired", Boolean::class.java).observe(this@HomeFragment
        ) { aBoolean ->
            UserManager.getInstance().userExit()
            startActivity(Intent(activity, WelcomeActivity::class.java))
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // These shared flags are reset to false every time this fragment resumes.
        Constants.hasMockScan = false
        Constants.hasGuideScan = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The host activity must be a BaseActivity or this cast throws. MockScanActivity
            // starts only from the listener's onPermissionClick callback.
            R.id.txt_mock_scan -> (activity as BaseActivity).checkMyPermission(object : PermissionListener(PermissionListener.CAMERA) {
                override fun onPermissionClick() {
                    startActivity(
                       Intent(
                            activity,
                            MockScanActivity::class.java
                        )
                    )
                }
            })

            // There are three outcomes here. With no scan info the tap is ignored. When activated
            // is not true, a toast is shown. Otherwise scanType 0 opens the color scan and any
            // other value opens the health scan.
            R.id.rl_today_scan -> if (mScanCondition != null) {
                if (mScanCondition?.activated == true) {
                    if (mScanCondition?.scanType==0){
                        startActivity(Intent(activity, ToothColorScanActivity::class.java
                        ))
                    }else{
                        startActivity(Intent(activity, ToothHealthScanActivity::class.java))

                    }
                } else {
                    ToastUtils.show(getString(R.string.content_unread_scan))
                }
            }
        }
    }

    /**
     * The reminder row needs the event ID, so the event is inserted first. The ID is then parsed
     * from the last path segment of the returned URI.
     */
    fun addReminder() {
        if (mScanCondition != null) {
            val cr = requireActivity().contentResolver
            val values = ContentValues()
            values.put(CalendarContract.Events.TITLE, "扫描提醒")
            values.put(
                CalendarContract.Events.DESCRIPTION, ("距离上一次扫描已经" + 5 + "天，点击下面URL开始扫描 \n exampleapp://scan.example")
            )
            // The event start is the next-scan time taken from mScanCondition.after.
            values.put(CalendarContract.Events.DTSTART, mScanCondition!!.after)
            // Starts at the next-scan time and ends one hour later: after + 3,600,000 ms.
            values.put(CalendarContract.Events.DTEND, mScanCondition!!.after + 3600 * 1000)
            values.put(CalendarContract.Events.CALENDAR_ID, 1)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID())
            values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.obsato.iWhite")
            values.put(CalendarContract.Events.CUSTOM_APP_URI, "exampleapp://scan")
            // If the event insert returns null, the method stops before writing the reminder or
            // showing the success dialog.
            val addedUri = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return

            val eventID = addedUri.lastPathSegment!!.toLong()
            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID)
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // METHOD_ALERT with 20 minutes fires an alert 20 minutes before DTSTART.
            reminders.put(CalendarContract.Reminders.MINUTES, 20)
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
            TipDialog.show(activity as AppCompatActivity, "添加日历提醒成功", TipDialog.TYPE.SUCCESS)
        }
    }


    private fun requestUser() {
        val apiManager = ApiManager.getInstance()
        apiManager.request(apiManager.api()
            .getUserInfo()
            , { httpResult ->
                run {
                    if (httpResult.isSucc()) {
                        // Constants.mUserInfo is overwritten on every successful response, even
                        // when data is null.
                        Constants.mUserInfo = httpResult.data
                        if (httpResult.data != null) {
                            val data = httpResult.data
                            // This runs 10,000 ms later, so it re-checks activity and isAdded in
                            // case the fragment has been detached. The user id is passed as the
                            // alias with sequence number 1.
                            Handler(Looper.getMainLooper()).postDelayed({ // 延迟的代码
                                LogUtils.debug("极光推送设置别名 :" + data!!.id)
                                if (activity != null && isAdded) JPushInterface.setAlias(
                                    activity,
                                    1,
                                    data.id.toString()
                                )
                            }, 10000)
                            // requireActivity throws if the fragment is no longer attached when
                            // the response arrives.
                            GlideUtils.loadImage(requireActivity(), data!!.avatarUrl, binding.ivUser)
                            binding.txtUsername.text = Date().toStr() + "好，" + (data.nickname)
                            // The day count comes from UtilHelper.getDaysBetween2, applied to the
                            // account's creatAtTime.
                            binding.txtUserid.text = "今天是你和Example App相遇的第" + UtilHelper.getDaysBetween2(Date(data.creatAtTime)) + "天"

                        }
                    } else {
                        // A 405 code logs the user out the same way as the "expired" event. It
                        // then still shows the server message as a toast.
                        if (httpResult.code == 405) {
                            UserManager.getInstance().userExit()
                            startActivity(Intent(activity, WelcomeActivity::class.java))
                            activity?.finish()
                        }
                        ToastUtils.show(httpResult.msg)
                    }
                }
            }
            , {throwable -> LogUtils.error("errrorrrrr$throwable") })
    }


    private fun requestScanInfo() {
        val apiManager = ApiManager.getInstance()
        apiManager.request(apiManager.api().getUserScanInfo(),
            {
                httpResult ->
                run {
                    if (httpResult.isSucc()) {
                        if (httpResult.data != null) {
                            mScanCondition = httpResult.data
                            LogUtils.debug("before :" + mScanCondition!!.before)
                            binding.txtLastTime.text = mScanCondition!!.before.date()
                            // A result of 0 shows the today label. Any other value N shows N
                            // followed by the days-ago suffix, so 3 gives "3天前".
                            val dayBefor: Int = UtilHelper.getDaysBetween(Date(mScanCondition!!.before))
                            if (dayBefor == 0) binding.txtBeforDay.text = "今天" else binding.txtBeforDay.text = dayBefor.toString() + "天前"
                            // An after value of 0 means there is no scheduled next scan. Both
                            // labels become "-", the background is cleared and the text color is
                            // reset, though the color is set only while an activity is attached.
                            if (mScanCondition!!.after == 0L) {
                                binding.txtAfterDay.text = "-"
                                binding.txtAfterDay.setBackgroundResource(0)
                                if (activity != null) binding.txtAfterDay.setTextColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.color333
                                    )
                                )
                                binding.txtNextTime.text = "-"
                            } else {
                                // A non-empty delayTips replaces the computed day count. The
                                // next-scan date below is still shown either way.
                                if (!TextUtils.isEmpty(mScanCondition!!.delayTips)) {
                                    binding.txtAfterDay.text = mScanCondition!!.delayTips
                                } else {
                                    val dayAfter = UtilHelper.getDaysBetween(Date(mScanCondition!!.after))
                                    // The same rule applies here with the days-later suffix, so a
                                    // dayAfter of 2 shows "2天后".
                                    if (dayAfter == 0) binding.txtAfterDay.text = "今天" else binding.txtAfterDay.text = dayAfter.toString() + "天后"
                                }
                                binding.txtNextTime.text = mScanCondition!!.after.date()
                            }
                        }
                    } else {
                        ToastUtils.show(httpResult.msg)
                    }
                }
            }
            , {throwable -> LogUtils.error("errrorrrrr$throwable") })
    }
}
