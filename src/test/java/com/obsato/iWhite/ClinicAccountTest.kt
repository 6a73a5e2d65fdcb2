/*
 * Robolectric tests of the clinic account flows, run against the shared stub backend. They cover
 * login, forced and refused logins, the main screen's tabs and push state, the home, report-list
 * and settings tabs, and changing the avatar and password. Each test creates fresh clinic accounts
 * with unique names, drives the real activities by clicking views and typing text, and runs the
 * main looper until replies arrive. Direct OkHttp calls to the stub both prepare state, such as
 * other devices' logins and records, and check what the app sent or stored. Every activity
 * controller opened goes into a list that the @After hook tears down in reverse order.
 */
package com.obsato.iWhite

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.HealthReportActivity
import com.obsato.iWhite.ui.LoginSelectActivity
import com.obsato.iWhite.ui.PDFPreviewActivity
import com.obsato.iWhite.ui.SettingActivity
import com.obsato.iWhite.ui.WelcomeActivity
import com.obsato.iWhite.ui.clinic.ClinicInfoActivity
import com.obsato.iWhite.ui.clinic.ClinicLoginActivity
import com.obsato.iWhite.ui.clinic.ClinicMainActivity
import com.obsato.iWhite.ui.fragment.clinic.ClinicHomeFragment
import com.obsato.iWhite.ui.fragment.clinic.ClinicLogsFragment
import com.obsato.iWhite.ui.fragment.clinic.ClinicSettingFragment
import com.obsato.iWhite.utils.PermissionListener
import com.obsato.iWhite.widget.base.SettingItemLayout
import com.obsato.iWhite.widget.pulltorefresh.PtrPullRefreshLayout
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's crop screen decodes, scales and crops real pictures
class ClinicAccountTest {
    /**
     * Controllers registered by start and open; close() destroys them newest first.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun grant() {
        // Reading the property forces the backend's lazy start before any activity is built.
        Stub.backend
        shadowOf(app()).grantPermissions(*PermissionListener.CAMERA)
    }

    /**
     * settle runs first, so pending replies reach screens that are still alive. Each teardown is
     * wrapped in runCatching, so one controller that fails does not stop the others.
     */
    @After
    fun close() = settle().also { opened.reversed().forEach { runCatching { it.pause().stop().destroy() } } }

    @Test
    fun c1_clinicLoginWithAccountAndPassword() {
        val acct = clinic()
        val select = start(LoginSelectActivity::class.java)
        select.view<View>(R.id.bt_ok).performClick()
        select.view<View>(R.id.ll_login_phone).performClick()
        val login = open(next(select, ClinicLoginActivity::class.java)).get()
        // The login button is disabled while the fields are empty and enabled once both are
        // filled.
        assertFalse(login.view<View>(R.id.ll_login_phone).isEnabled)
        type(login, acct, "123456")
        assertTrue(login.view<View>(R.id.ll_login_phone).isEnabled)
        login.view<View>(R.id.ll_login_phone).performClick()
        waitUntil("login") { login.isFinishing }
        open(next(login, ClinicMainActivity::class.java))
        assertTrue(UserManager.getInstance().hasClinicLogin())
        // The login registered exactly one device under the account, and it is this one.
        assertEquals(listOf(device()), Stub.backend.clinic(acct).devices.toList())
        val body = Stub.backend.requestLog().last { it.startsWith("POST /api/app/clinic/login") }
        // The request body must carry the device name as manufacturer and model, forcedLogout
        // false, and this device's id, in that key order.
        assertTrue(body, body.contains("\"deviceName\":\"${Build.MANUFACTURER} ${Build.MODEL}\",\"forcedLogout\":false,\"deviceUniqueId\":\"${device()}\""))
        // The token the app saved is accepted by the stub's info endpoint, which answers with code
        // 0.
        assertEquals(0, get("app/clinic/info", SaveUtils.getString("token", "")).get("code").asInt)
    }

    @Test
    fun c1_forcedLoginTakesOverAnotherDevice() {
        val acct = clinic()
        // Another device holds a session before the app logs in, so the app's login shows the
        // devices dialog, and its positive button continues.
        val other = token(acct, "android_other")
        val login = start(ClinicLoginActivity::class.java)
        type(login, acct, "123456")
        login.view<View>(R.id.ll_login_phone).performClick()
        val dlg = awaitDialog(login.getString(R.string.devices_title))
        assertTrue(shadowOf(dlg).message.toString().contains("继续登录"))
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("forced login") { login.isFinishing }
        open(next(login, ClinicMainActivity::class.java))
        assertTrue(UserManager.getInstance().hasClinicLogin())
        // After the takeover, the other device's token is answered with code 1036, while the app's
        // token still works.
        assertEquals(1036, get("app/clinic/info", other).get("code").asInt)
        assertEquals(0, get("app/clinic/info", SaveUtils.getString("token", "")).get("code").asInt)
    }

    @Test
    fun c1_wrongPasswordDeviceLimitAndNoService() {
        val login = start(ClinicLoginActivity::class.java)
        // A one-device account already taken by android_other, so a further login must hit the
        // device-limit dialog.
        val full = clinic(devices = 1)
        httpLogin(full, "android_other")
        // Each case holds the account, the password, and the expected dialog title, or null when a
        // toast is expected instead; days = -1 gives an expiry one day in the past.
        val cases = listOf(Triple(clinic(), "654321", null), Triple(full, "123456", R.string.devices_outcount_title),
            Triple(clinic(days = -1), "123456", R.string.devices_ns_title))
        for ((acct, pwd, title) in cases) {
            // Clears earlier dialogs, so awaitDialog cannot match the previous case's dialog.
            ShadowAlertDialog.reset()
            type(login, acct, pwd)
            login.view<View>(R.id.ll_login_phone).performClick()
            if (title == null) waitUntil("toast") { toast() == "账号或密码错误" } else awaitDialog(login.getString(title))
        }
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(UserManager.getInstance().hasLogin())
        // The refused logins added no device to the full account.
        assertEquals(listOf("android_other"), Stub.backend.clinic(full).devices.toList())
    }

    @Test
    fun c2_clinicMainTabsPushAndSingleLogin() {
        val acct = clinic()
        // JPush is marked stopped beforehand, so the check below shows that opening the main
        // screen restarted it.
        app().getSharedPreferences("jpush", 0).edit().putBoolean("stopped", true).commit()
        val main = mainAs(acct)
        assertFalse(app().getSharedPreferences("jpush", 0).getBoolean("stopped", true))
        tab<ClinicLogsFragment>(main, R.id.ll_logs)
        assertTrue(frag<ClinicHomeFragment>(main)!!.isHidden)
        tab<ClinicSettingFragment>(main, R.id.ll_setting)
        assertTrue(frag<ClinicLogsFragment>(main)!!.isHidden)
        // A network message on the bus must surface as a toast with the same text.
        LiveEventBus.get("network", String::class.java).post("网络连接失败")
        waitUntil("network toast") { toast() == "网络连接失败" }

        // A forced login from another device takes the session. After the next tab click, main
        // finishes and the app is logged out. The login screen then opens with devicesStatus 1 and
        // shows the offline dialog.
        httpLogin(acct, "android_other", forced = true)
        main.view<View>(R.id.ll_home).performClick()
        waitUntil("kicked out") { main.isFinishing }
        assertFalse(UserManager.getInstance().hasLogin())
        val login = open(next(main, ClinicLoginActivity::class.java)).get()
        assertEquals(1, login.intent.getIntExtra("devicesStatus", 0))
        awaitDialog(login.getString(R.string.devices_outline_title))

        // With push switched off in saved settings, a new main screen leaves JPush stopped.
        SaveUtils.put("push", false)
        mainAs(clinic())
        assertTrue(app().getSharedPreferences("jpush", 0).getBoolean("stopped", false))
    }

    @Test
    fun c2_recreatedMainKeepsOneFragmentPerTab() {
        // Logs the app in directly with a token from a forced HTTP login, skipping the login
        // screens.
        UserManager.getInstance().cliniclogin(token(clinic(), device(), true))
        val c = open(Robolectric.buildActivity(ClinicMainActivity::class.java).setup())
        tab<ClinicLogsFragment>(c.get(), R.id.ll_logs)
        // After recreation, only the logs tab must be visible. Switching tabs must then reuse the
        // restored fragments, leaving exactly three in the manager.
        c.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val main = c.get()
        // The classes of the visible fragments, in the manager's order.
        fun shown() = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(ClinicLogsFragment::class.java), shown())
        tab<ClinicSettingFragment>(main, R.id.ll_setting)
        assertEquals(listOf(ClinicSettingFragment::class.java), shown())
        tab<ClinicHomeFragment>(main, R.id.ll_home)
        assertEquals(listOf(ClinicHomeFragment::class.java), shown())
        assertEquals(3, main.supportFragmentManager.fragments.size)
    }

    @Test
    fun c3_clinicHomeShowsNameAvatarQuotaAndExpiry() {
        val acct = clinic()
        val expiry = Stub.backend.clinic(acct).expiry
        // Quota and avatar are set on the stub before the screen loads, so the first info reply
        // carries them.
        Stub.backend.clinic(acct).remainingQuota = 7
        Stub.backend.clinic(acct).avatarUrl = Stub.backend.url() + "/oss/avatar_$acct.jpg"
        val home = frag<ClinicHomeFragment>(mainAs(acct))!!.requireView()
        waitUntil("home info") { home.findViewById<TextView>(R.id.txt_username).text.isNotEmpty() }
        assertEquals("欢迎，诊所$acct", home.findViewById<TextView>(R.id.txt_username).text.toString())
        // The expected text is built with the same date pattern from the stub's expiry millis.
        assertEquals("剩余次数 7，${SimpleDateFormat("yyyy.MM.dd").format(Date(expiry))}到期",
            home.findViewById<TextView>(R.id.txt_userid).text.toString())
        // The avatar URL points at the stub's /oss path, so the request log shows that the image
        // was fetched.
        waitUntil("avatar fetched") { Stub.backend.requestLog().any { it.startsWith("GET /oss/avatar_$acct.jpg") } }
    }

    @Test
    fun c3_expiredSessionGoesBackToLoginSelect() {
        // A token the stub never issued; main must log out and return to the login select screen.
        UserManager.getInstance().cliniclogin("no-such-token")
        val main = start(ClinicMainActivity::class.java)
        waitUntil("expired") { main.isFinishing }
        assertFalse(UserManager.getInstance().hasLogin())
        open(next(main, LoginSelectActivity::class.java))
    }

    @Test
    fun c7_clinicReportsPagedRefreshAndOpened() {
        val acct = clinic()
        val token = token(acct, device())
        // Twelve records, each with one main image, are posted as this clinic; ids keeps their ids
        // in posting order.
        val ids = (1..12).map { post("app/clinic/record", token, """{"patientName":"P$it","imageUrls":[{"imgUrl":"x$it.jpg","position":"main"}]}""") }
        // The stub marks records analysed after its configured delay; the wait covers all twelve.
        waitUntil("analysed") { Stub.backend.records().filter { it.id in ids }.all { it.analyzed } }
        // ids[10] is set back to unanalysed and ids[9] gets a doctor review, so rows 1 to 3 below
        // show three different states.
        Stub.backend.records().first { it.id == ids[10] }.analyzed = false
        Stub.backend.review(ids[9], "刷牙", "牙龈健康", 0, 0)
        UserManager.getInstance().cliniclogin(token)
        val main = start(ClinicMainActivity::class.java)
        val logs = tab<ClinicLogsFragment>(main, R.id.ll_logs)
        val list = logs.findViewById<RecyclerView>(R.id.mRecycler)
        // Ten rows per page: page 1 shows 10 of the 12, and page 2 adds the last 2.
        waitUntil("page 1") { list.adapter?.itemCount == 10 }
        // Scrolling far past the end reaches the list's scroll listener, which calls loadMore.
        list.scrollBy(0, 100000)
        waitUntil("page 2") { list.adapter?.itemCount == 12 }
        assertTrue(Stub.backend.requestLog().any { it.startsWith("GET /api/app/clinic/reports?page=2") })
        // A push message on the bus reloads the list from page 1, back to 10 rows.
        LiveEventBus.get("pushMessage", Boolean::class.java).post(true)
        waitUntil("reloaded from page 1") { list.adapter?.itemCount == 10 }

        // A thirteenth record. After the pull, it appears at row 0, so the list is newest first.
        post("app/clinic/record", token, """{"patientName":"新患者"}""")
        // The list must be at its top, or the pull layout will not take the drag.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        pull(logs.findViewById(R.id.ptr_frame))
        waitUntil("refreshed") { list.adapter?.itemCount == 10 && title(list, 0) == "新患者的口腔监测报告" }

        // Row 1 is ids[11], analysed, so it opens the PDF preview with its id, its URL and the
        // clinic flag.
        row(list, 1).performClick()
        val pdf = shadowOf(main).nextStartedActivity
        assertEquals(PDFPreviewActivity::class.java.name, pdf.component!!.className)
        assertEquals(ids[11], pdf.getIntExtra("id", 0))
        assertEquals(Stub.backend.records().first { it.id == ids[11] }.pdfUrl, pdf.getStringExtra("url"))
        assertTrue(pdf.getBooleanExtra("clinic", false))
        // Row 2 is ids[10], unanalysed, so it shows the still-generating toast and opens no
        // screen.
        row(list, 2).performClick()
        assertEquals(main.getString(R.string.content_report_gener), toast())
        assertNull(shadowOf(main).nextStartedActivity)
        // Row 3 is ids[9], reviewed, so it opens the health report with next = 1 and shows the
        // doctor's summary.
        row(list, 3).performClick()
        val report = open(next(main, HealthReportActivity::class.java)).get()
        assertEquals(ids[9], report.intent.getIntExtra("id", 0))
        assertEquals(1, report.intent.getIntExtra("next", 0))
        waitUntil("report shown") { report.view<TextView>(R.id.txt_doctor_summary).text.toString() == "牙龈健康" }
    }

    @Test
    fun c7_failedRefreshLetsTheListBePulledAgain() {
        val acct = clinic()
        val token = token(acct, device())
        post("app/clinic/record", token, """{"patientName":"P1"}""")
        UserManager.getInstance().cliniclogin(token)
        val logs = tab<ClinicLogsFragment>(start(ClinicMainActivity::class.java), R.id.ll_logs)
        val list = logs.findViewById<RecyclerView>(R.id.mRecycler)
        val ptr = logs.findViewById<PtrPullRefreshLayout>(R.id.ptr_frame)
        waitUntil("page 1") { list.adapter?.itemCount == 1 }
        // While offline, the pull must show the no-network toast and leave the layout not
        // refreshing, so a later pull is accepted.
        offline {
            pull(ptr)
            assertEquals("网络不可用", toast())
            assertFalse(ptr.isRefreshing)
        }

        post("app/clinic/record", token, """{"patientName":"P2"}""")
        // Once back online, a second pull shows the new record.
        pull(ptr)
        waitUntil("refreshed") { list.adapter?.itemCount == 2 }
    }

    @Test
    fun c10_clinicSettingsShowAccountQuotaDevicesAndOpenSettings() {
        val acct = clinic()
        httpLogin(acct, "android_other")
        val main = mainAs(acct)
        val v = tab<ClinicSettingFragment>(main, R.id.ll_setting)
        waitUntil("settings info") { v.findViewById<TextView>(R.id.txt_username).text.toString() == "诊所$acct" }
        assertEquals("账号：$acct", v.findViewById<TextView>(R.id.txt_userid).text.toString())
        // 20 matches the fourth argument that clinic() passes to createClinic.
        assertEquals("20", v.findViewById<SettingItemLayout>(R.id.setting_doctor).txtDesc.text.toString())
        assertEquals(SimpleDateFormat("yyyy.MM.dd").format(Date(Stub.backend.clinic(acct).expiry)),
            v.findViewById<SettingItemLayout>(R.id.setting_expired).txtDesc.text.toString())
        assertEquals("2", v.findViewById<SettingItemLayout>(R.id.setting_devices).txtDesc.text.toString())

        v.findViewById<View>(R.id.setting_setting).performClick()
        val setting = open(next(main, SettingActivity::class.java)).get()
        setting.view<View>(R.id.txt_exit_account).performClick()
        (ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("logged out") { main.isFinishing && setting.isFinishing }
        open(next(setting, WelcomeActivity::class.java))
        assertFalse(UserManager.getInstance().hasLogin())
    }

    @Test
    fun c11_changeClinicAvatarAndPassword() {
        val acct = clinic()
        val main = mainAs(acct)
        tab<ClinicSettingFragment>(main, R.id.ll_setting).findViewById<View>(R.id.cl_userinfo).performClick()
        val info = open(next(main, ClinicInfoActivity::class.java)).get()

        info.view<View>(R.id.iv_user_avatar).performClick()
        // A 400x600 picture goes through the pick and crop; cropped holds the bytes of the file
        // uCrop wrote.
        val cropped = pickAndCrop(info, photo(400, 600))
        waitUntil("avatar saved") { Stub.backend.clinic(acct).avatarUrl.isNotEmpty() }
        // The object key is what follows /oss/ in the saved URL. It must sit under
        // iwhite/c_<account>/icon_ and hold exactly the cropped bytes.
        val key = Stub.backend.clinic(acct).avatarUrl.substringAfter("/oss/")
        assertTrue(key, key.startsWith("iwhite/c_$acct/icon_"))
        assertTrue(cropped.contentEquals(Stub.backend.uploads()[key]))

        passwords(info, "123456", "abcdef", "abcdef")
        waitUntil("password saved") { toast() == info.getString(R.string.content_update_succ) }
        assertEquals("abcdef", Stub.backend.clinic(acct).password)
        // The screen counts as finished only after main-looper time moves 1.6 s past the success
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(info.isFinishing)
        // The new password works for a direct login from another device.
        assertEquals(0, httpLogin(acct, "android_x", true, "abcdef").get("code").asInt)
    }

    @Test
    fun c11_passwordChecks() {
        val acct = clinic()
        UserManager.getInstance().cliniclogin(token(acct, device()))
        val info = start(ClinicInfoActivity::class.java)
        // Each row holds the old, new and repeated password, then the expected toast. "abc" fails
        // the length check, and "abcdeg" fails the match.
        val cases = listOf(listOf("", "abcdef", "abcdef", R.string.toast_psw_null), listOf("123456", "", "abcdef", R.string.toast_newpsw_null),
            listOf("123456", "abcdef", "", R.string.toast_repsw_null), listOf("123456", "abc", "abc", R.string.toast_psd_length),
            listOf("123456", "abcdef", "abcdeg", R.string.toast_repsw_eq))
        // The rows are lists of mixed types, so each part is cast back below.
        for ((old, new, again, msg) in cases) {
            passwords(info, old as String, new as String, again as String)
            assertEquals(info.getString(msg as Int), toast())
        }
        // This case passes the local checks, but the old password is wrong, so the stored password
        // stays 123456 and the screen stays open.
        passwords(info, "000000", "abcdef", "abcdef")
        waitUntil("wrong old password") { toast() == "原密码错误" }
        assertEquals("123456", Stub.backend.clinic(acct).password)
        assertFalse(info.isFinishing)
    }

    /**
     * Registers the controller for teardown in close().
     */
    private fun <T : Activity> open(c: ActivityController<T>) = c.also { opened += it }

    /**
     * setup() runs the activity through create to resumed before it is registered and returned.
     */
    private fun <T : Activity> start(cls: Class<T>) = open(Robolectric.buildActivity(cls).setup()).get()

    private fun clinic(devices: Int = 2, days: Int = 365): String {
        // A counter plus the low five digits of nanoTime keeps names unique against the shared
        // backend, for example c7_3_41234.
        val acct = "c7_${n.incrementAndGet()}_${System.nanoTime() % 100000}"
        // The expiry is days from now in millis. The L suffix makes the product Long, since 365 *
        // 86400000 overflows an Int.
        Stub.backend.createClinic(acct, "123456", "诊所$acct", 20, System.currentTimeMillis() + days * 86400000L, devices)
        return acct
    }

    /**
     * The same id the app sends as deviceUniqueId at login, so it can be compared with stub device
     * lists.
     */
    private fun device() = "android_" + JPushInterface.getRegistrationID(app())

    private fun mainAs(acct: String): ClinicMainActivity {
        // The token from a forced login as this device is handed straight to UserManager.
        UserManager.getInstance().cliniclogin(token(acct, device(), true))
        return start(ClinicMainActivity::class.java)
    }

    private fun type(login: Activity, acct: String, pwd: String) {
        login.view<EditText>(R.id.txt_accouont).setText(acct)
        login.view<EditText>(R.id.txt_code).setText(pwd)
    }

    private fun passwords(info: Activity, old: String, new: String, again: String) {
        info.view<EditText>(R.id.et_user_psd).setText(old)
        info.view<EditText>(R.id.et_user_newpsd).setText(new)
        info.view<EditText>(R.id.et_user_repsd).setText(again)
        info.view<View>(R.id.ll_update_info).performClick()
    }

    private inline fun <reified T : Fragment> frag(a: FragmentActivity): T? =
        a.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Clicks the tab, waits for its fragment to become visible, and returns that fragment's root
     * view.
     */
    private inline fun <reified T : Fragment> tab(main: FragmentActivity, id: Int): View {
        main.view<View>(id).performClick()
        waitUntil("tab") { frag<T>(main)?.isVisible == true }
        return frag<T>(main)!!.requireView()
    }

    private fun awaitDialog(title: String): AlertDialog {
        // Matches only a dialog that is showing and has this exact title; before any dialog
        // appears, the latest one is null.
        waitUntil("dialog $title") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title == title } == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Reads the text from the app's custom toast view when it has toast_tv, falling back to the
     * plain toast text.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        t.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Scrolls row i into view and runs layout so its view holder exists; if there is no such row,
     * !! throws.
     */
    private fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun title(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.txt_title).text.toString()

    private fun pull(ptr: PtrPullRefreshLayout) {
        val t = android.os.SystemClock.uptimeMillis()
        // Down at y 10, moves to 60 and 400, then up at 400. The first move only makes the layout
        // take the touch. The second sets the pull to (400 - 10) / 2 = 195, which passes the 60dp
        // threshold for densities up to 3.25.
        for ((action, y) in listOf(0 to 10f, 2 to 60f, 2 to 400f, 1 to 400f))
            ptr.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 100f, y, 0))
    }

    /**
     * Logs in directly against the stub as another device, bypassing the app, and returns the
     * parsed reply.
     */
    private fun httpLogin(acct: String, dev: String, forced: Boolean = false, pwd: String = "123456") = call(Request.Builder().url(api("app/clinic/login"))
        .post(json("""{"phone":"$acct","password":"$pwd","deviceName":"其他设备","forcedLogout":$forced,"deviceUniqueId":"$dev"}""")))

    /**
     * The token from a direct login, used to seed data or to log the app in.
     */
    private fun token(acct: String, dev: String, forced: Boolean = false) =
        httpLogin(acct, dev, forced).getAsJsonObject("data").get("token").asString

    private fun get(path: String, token: String) = call(Request.Builder().url(api(path)).header("authorization", token))

    /**
     * Posts as the clinic and returns the new record's id from data.id.
     */
    private fun post(path: String, token: String, body: String) =
        call(Request.Builder().url(api(path)).header("authorization", token).post(json(body))).getAsJsonObject("data").get("id").asInt

    private fun api(path: String) = Stub.backend.url() + "/api/" + path
    private fun json(s: String) = RequestBody.create(MediaType.parse("application/json"), s)

    /**
     * A synchronous call; use closes the response once its body has been parsed as a JSON object.
     */
    private fun call(b: Request.Builder): JsonObject =
        http.newCall(b.build()).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }

    companion object {
        /**
         * Shared by every test in this JVM, so account numbers keep rising; one OkHttp client
         * serves all direct calls.
         */
        val n = AtomicInteger()
        val http = OkHttpClient()
    }
}
