/*
 * Ends the scan guide. The first Next tap outside mock mode asks for calendar permission, and
 * after that adds a reminder event five days ahead. Later taps, and every tap in mock mode, skip
 * straight to navigation. After a guide scan, all five shared picture paths are cleared and
 * MainActivity is started. Otherwise only the main path is cleared and "EventRefreshLogs" is
 * posted. Both routes then finish the hosting activity.
 */
package com.obsato.iWhite.ui.fragment.color

import android.content.ContentValues
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.obsato.iWhite.base.BaseActivity
import com.obsato.iWhite.base.BaseFragment
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.databinding.FrgGuideColor3Binding
import com.obsato.iWhite.ui.MainActivity
import com.obsato.iWhite.utils.PermissionListener
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.TimeZone

class GuideColorFourFragment : BaseFragment<FrgGuideColor3Binding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : FrgGuideColor3Binding = FrgGuideColor3Binding.inflate(inflater, container, false)

    /**
     * Turned false on the first qualifying tap, before the permission result, so the permission
     * request and reminder are tried at most once per fragment instance.
     */
    var hasFirstAdd = true

    override fun initView() {

        if (Constants.hasMockScan) {
            binding.txtScanTitle.text = "模拟扫描已完成"
            binding.txtScanDesc.isGone = true
        }

        binding.txtNext.setOnClickListener {


            if (hasFirstAdd && !Constants.hasMockScan) {
                hasFirstAdd = false
                (activity as BaseActivity).checkMyPermission(object : PermissionListener(
                    PermissionListener.CALENDAR
                ) {
                    override fun onPermissionClick() {
                        addReminder()

                        // Inside the callback, navigation happens only after addReminder has
                        // returned.
                        if (Constants.hasGuideScan) {
                            // A guide scan resets all five picture paths, so the next scan starts
                            // with empty slots.
                            Constants.URL_MAIN_PIC = null
                            Constants.URL_TOP_PIC = null
                            Constants.URL_BOTTOM_PIC = null
                            Constants.URL_LETF_PIC = null
                            Constants.URL_RIGHT_PIC = null
                            startActivity(
                                Intent(
                                    this@GuideColorFourFragment.activity,
                                    MainActivity::class.java
                                )
                            )
                            activity?.finish()
                        } else {
                            // A normal scan clears only the main picture path and tells any
                            // "EventRefreshLogs" listeners to reload.
                            Constants.URL_MAIN_PIC = null

                            LiveEventBus.get<Any>("EventRefreshLogs").post(true)
                            activity?.finish()
                        }

                    }
                })
            } else {
                // Follows the same branching as the permission callback, and here the activity
                // finishes after either branch.
                if (Constants.hasGuideScan) {
                    Constants.URL_MAIN_PIC = null
                    Constants.URL_TOP_PIC = null
                    Constants.URL_BOTTOM_PIC = null
                    Constants.URL_LETF_PIC = null
                    Constants.URL_RIGHT_PIC = null
                    startActivity(
                        Intent(
                            this@GuideColorFourFragment.activity,
                            MainActivity::class.java
                        )
                    )
                } else {
                    Constants.URL_MAIN_PIC = null

                    LiveEventBus.get<Any>("EventRefreshLogs").post(true)
                }

                activity?.finish()
            }
        }
    }

    fun addReminder() {
        val cr = requireActivity().contentResolver
        val values = ContentValues()
        values.put(CalendarContract.Events.TITLE, "扫描提醒")
        values.put(CalendarContract.Events.DESCRIPTION, "距离上一次扫描已经5天。")
        // 5 * 24 * 3600 * 1000 is 432,000,000 ms, which is five days and fits in Int before it is
        // added to the Long time.
        val startDate = System.currentTimeMillis() + 5 * 24 * 3600 * 1000
        val endDate = startDate + 3600 * 1000 // 一个小时之后
        values.put(CalendarContract.Events.DTSTART, startDate)
        values.put(CalendarContract.Events.DTEND, endDate)
        // Always targets the calendar with id 1.
        values.put(CalendarContract.Events.CALENDAR_ID, 1)
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.obsato.iWhite")
        // If insert returns null (no writable calendar 1), no reminder is made and the page goes on.
        val event = cr.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
        // The inserted event's row id is the last segment of the returned Uri, and the reminder
        // row below uses that id to link to the event.
        val eventID = event.lastPathSegment!!.toLong()
        val reminders = ContentValues()
        reminders.put(CalendarContract.Reminders.EVENT_ID, eventID)
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        reminders.put(CalendarContract.Reminders.MINUTES, 20) // 事件开始前20分钟提醒
        // The result of the reminder insert is not checked.
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
    }
}
