/*
 * Drives the patient's main area end to end. It covers tabs, home figures, log lists and reports,
 * the image viewer, comparison and certificate pictures saved to the gallery, profile and
 * settings, phone change, account deletion, app update, and reloads triggered by push. Each test
 * creates a fresh activated patient directly against the stub backend with OkHttp, and creates or
 * reviews records there so the screens have data. It then builds real activities with Robolectric
 * and waits for their network answers. Shared helpers advance the main looper, locate fragments
 * and rows, read texts and toasts, and inspect content-resolver inserts to see gallery saves.
 */
package com.obsato.iWhite

import android.Manifest.permission.*
import android.app.AlertDialog
import android.content.*
import android.os.*
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.view.*
import android.webkit.WebView
import android.widget.*
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.*
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.api.api.Consts
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.entity.*
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.service.JMService
import com.obsato.iWhite.ui.*
import com.obsato.iWhite.ui.fragment.*
import com.obsato.iWhite.widget.MyPager
import com.obsato.iWhite.widget.base.SettingItemLayout
import com.obsato.iWhite.widget.dialog.CgmBaseDialog
import okhttp3.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import stub.backend.StubBackend
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PatientMainTest {
    /**
     * A counter shared by every test in the process, so each new phone number differs.
     */
    companion object { var n = 0 }

    private val http = OkHttpClient()
    /**
     * Getters rather than stored values, so each use reads the current backend, URL and
     * UserManager instance.
     */
    private val sb get() = Stub.backend
    private val url get() = sb.url()
    private val um get() = UserManager.getInstance()

    /**
     * Sends the saved token, read at call time, as the authorization header and parses the answer
     * as a JSON object. A non-JSON body or an empty response throws.
     */
    private fun call(method: String, path: String, body: String? = null): JsonObject {
        val req = Request.Builder().url("$url/api/$path").header("authorization", SaveUtils.getString("token", ""))
            .method(method, body?.let { RequestBody.create(MediaType.parse("application/json"), it) }).build()
        return JsonParser.parseString(http.newCall(req).execute().body()!!.string()).asJsonObject
    }

    /**
     * "1550" followed by the counter padded to seven digits. For example, n = 42 gives
     * 15500000042.
     */
    private fun newPhone() = "1550" + "%07d".format(n++)

    /** A new activated patient, logged in as LoginActivity does: authCode, phone/login, UM.login, stage 5. */
    private fun patient(): StubBackend.User {
        // authCode and login go out before UserManager.login, so they carry the previous token,
        // and the staging PATCH then uses the new one. The stub activates the user, and local
        // state is set to 5 and active, as the main screens expect.
        val phone = newPhone()
        call("POST", "app/user/phone/authCode", """{"phone":"$phone"}""")
        val login = call("POST", "app/user/phone/login", """{"authCode":"${sb.lastSmsCode(phone)}","phone":"$phone","unionId":""}""")
        um.login(login.getAsJsonObject("data")["token"].asString)
        call("PATCH", "app/user/staging", """{"nickname":"小白","age":"28","gender":0,"avatarUrl":"$url/oss/a.png"}""")
        sb.activate(phone, "李", "口腔医院")
        um.updateState(5)
        um.updateActiveStatus(true)
        return sb.user(phone)
    }

    /** A record as the scan screens post it, reviewed (12 -> 8) unless [review] is false. */
    private fun record(scanType: Int, pics: Int = 1, review: Boolean = true): Int {
        // Takes the first pics of the five positions, so pics = 1 gives only main.
        val imgs = listOf("main", "left", "right", "top", "bottom").take(pics).joinToString(",") { """{"imgUrl":"$url/oss/$it.jpg","position":"$it"}""" }
        val id = call("POST", "app/record", """{"box":1,"dose":2,"scanType":$scanType,"imageUrls":[$imgs],"userTellMsg":"有点敏感"}""")
            .getAsJsonObject("data")["id"].asInt
        // The review sets the advice HTML, the summary, and the before and after scales 12 and 8
        // that later tests read back.
        if (review) sb.review(id, """<p>坚持</p><img src="a.png" style="width: 100%;height: 100%">""", "恢复良好", 12, 8)
        return id
    }

    /**
     * Advances the main looper's clock by ms, running the tasks that fall due.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun <T : FragmentActivity> start(cls: Class<T>, i: Intent = Intent()) = Robolectric.buildActivity(cls, i).setup().get()
    private inline fun <reified F : Fragment> FragmentActivity.frag(): F {
        var f: F? = null
        // Polls until a fragment of type F is attached and has a view, idling the looper 100 ms
        // before each check.
        waitUntil(F::class.java.simpleName) { idle(); f = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); f?.view != null }
        return f!!
    }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Fragment.v(id: Int): View = requireView().findViewById(id)
    private fun Fragment.click(id: Int) = v(id).performClick()
    private fun FragmentActivity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    /**
     * Pops the next started intent. It fails with a null error if nothing was started or the
     * intent has no component.
     */
    private fun FragmentActivity.started() = shadowOf(this).nextStartedActivity.component!!.className
    private fun welcome(a: FragmentActivity) = assertEquals(WelcomeActivity::class.java.name, a.started())
    private fun tip() = ShadowToast.getTextOfLatestToast()
    /**
     * Same lookup as tip, but prefers the custom layout's toast_tv text when the toast has a view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString() ?: tip()
    /**
     * Clicks the positive button of the latest AlertDialog and lets the looper run the result.
     */
    private fun okDialog() { ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    /**
     * Depth-first search that returns the first view, this one included, matching p, or null.
     */
    private fun View.find(p: (View) -> Boolean): View? =
        if (p(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(p) } }
    private fun Fragment.list(): BaseQuickAdapter<*, *> {
        val rv = requireView().findViewById<RecyclerView>(R.id.list_logs)
        waitUntil("list") { rv.adapter != null }
        return rv.adapter as BaseQuickAdapter<*, *>
    }
    /**
     * Idles first so the RecyclerView has laid out the row. The !! fails if no holder exists at
     * pos.
     */
    private fun Fragment.row(pos: Int): View { idle(); return requireView().findViewById<RecyclerView>(R.id.list_logs).findViewHolderForAdapterPosition(pos)!!.itemView }
    private fun logged(line: String) = sb.requestLog().any { it.startsWith(line) }
    private fun grantStorage() = shadowOf(app()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    /**
     * URIs of every insert recorded on the content resolver, used to see whether a picture reached
     * the gallery.
     */
    private fun saved() = shadowOf(app().contentResolver).insertStatements.map { it.uri }

    @Test
    fun u9_mainTabsSwitchAndCloseOnUserExit() {
        patient()
        // The local state is set to 2 while the server says 5, and opening MainActivity must bring
        // it back to 5.
        um.updateState(2)
        val a = main().get()
        assertEquals(5, um.state)
        // Opening main also resets the stored push badge count to 0.
        assertEquals(0, app().getSharedPreferences("jpush", 0).getInt("badge", -1))
        val home = a.frag<HomeFragment>()
        a.click(R.id.ll_logs)
        val logs = a.frag<LogsFragment>()
        // Switching tabs shows the new fragment and hides the previous one.
        assertTrue(logs.isVisible && home.isHidden)
        a.click(R.id.ll_setting)
        val me = a.frag<SettingFragment>()
        assertTrue(me.isVisible && logs.isHidden)
        a.click(R.id.ll_home)
        assertTrue(home.isVisible && me.isHidden)
        // A userExit event on the bus must close MainActivity.
        LiveEventBus.get<Any>("userExit").post(true)
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun u10_homeGreetingDaysScanDatesAndAlias() {
        val u = patient()
        record(0)
        // Time of the record just made, expected as the last scan date, with the next scan five
        // days later.
        val before = sb.records().last().time
        val home = main().get().frag<HomeFragment>()
        waitUntil("home") { home.text(R.id.txt_username).endsWith("好，小白") && home.text(R.id.txt_last_time) != "-" }
        assertEquals("今天是你和Example App相遇的第1天", home.text(R.id.txt_userid))
        val md = SimpleDateFormat("MM月dd日")
        assertEquals(md.format(Date(before)), home.text(R.id.txt_last_time))
        assertEquals("今天", home.text(R.id.txt_befor_day))
        assertEquals("5天后", home.text(R.id.txt_after_day))
        // A scan at time t gives a next date of t + 5 × 86 400 000 ms. For t on 1 March that is 6
        // March.
        assertEquals(md.format(Date(before + 5 * 86400000L)), home.text(R.id.txt_next_time))
        // Ten seconds of looper time let the push alias be set to the user id.
        idle(10000)
        assertEquals(u.id, app().getSharedPreferences("jpush", 0).getString("alias", null))
    }

    @Test
    fun u10_scanReminderIsSetAtTheNextScan() {
        patient()
        record(0)
        val home = main().get().frag<HomeFragment>()
        // addReminder needs the loaded scan condition, so the wait comes first.
        waitUntil("scan info") { home.mScanCondition != null }
        home.addReminder()
        val event = shadowOf(app().contentResolver).insertStatements.first { it.uri == android.provider.CalendarContract.Events.CONTENT_URI }.contentValues
        // The calendar event inserted by the reminder starts at the last record time plus five
        // days.
        assertEquals(sb.records().last().time + 5 * 86400000L, event.getAsLong(android.provider.CalendarContract.Events.DTSTART))
    }

    @Test
    fun u10_deletedAccountOrExpiredTokenLogsOut() {
        patient()
        // After the stub marks the account deleted, MainActivity must finish, start
        // WelcomeActivity and log out.
        call("POST", "app/user/deleted", "{}")
        val first = main()
        waitUntil("405 logout") { first.get().isFinishing }
        welcome(first.get())
        assertFalse(um.hasLogin())
        first.pause().stop().destroy()
        // A token the stub does not know produces the expired answer and the same logout.
        um.login("stale-token")
        val a = main().get()
        waitUntil("expired logout") { a.isFinishing }
        welcome(a)
        assertFalse(um.hasLogin())
        settle() // the other screen requests' "expired" answers arrive here, not in the next test's login
    }

    @Test
    fun u15_whiteningLogListsReviewedRecordsAndOpensReport() {
        patient()
        val first = record(0)
        record(0, review = false)
        val last = record(0)
        val a = main().get()
        a.click(R.id.ll_logs)
        val white = a.frag<WhiteningFragment>()
        // The unreviewed record is left out and the newest comes first.
        assertEquals(listOf(last, first), white.list().data.map { (it as WhiteReportEntity).recordId })
        assertTrue(white.v(R.id.txt_onekey_compare).isShown)
        val item = white.row(1)
        // Adapter position 1 maps to the newest record, as the opened report's id shows, and it is
        // labelled as the second reviewed scan.
        assertEquals("第2次", item.findViewById<TextView>(R.id.txt_state).text.toString())
        item.performClick()
        val r = next(a, HealthReportActivity::class.java).get()
        assertEquals(last, r.intent.getIntExtra("id", 0))
    }

    @Test
    fun u16_healthLogUnreadDotClearsOnceRead() {
        patient()
        // The type-1 record with five pictures is the only one the health list shows, while the
        // type-0 record goes to the whitening list.
        val id = record(1, pics = 5)
        record(0)
        val main = main()
        val a = main.get()
        a.click(R.id.ll_logs)
        val logs = a.frag<LogsFragment>()
        val dot = logs.v(R.id.view_health_dot)
        // The dot appears while a health report is unread.
        waitUntil("unread dot") { dot.visibility == View.VISIBLE }
        logs.click(R.id.ll_tab2)
        val health = a.frag<HealthReportFragment>()
        assertEquals(1, health.list().data.size)
        health.row(1).performClick()
        assertEquals("全局健康扫描报告", next(a, HealthReportActivity::class.java).get().text(R.id.txt_title))
        // Opening the report marks it viewed on the stub. Pausing and resuming main then reloads
        // the tab and hides the dot.
        waitUntil("report marked read") { sb.records().first { it.id == id }.viewed }
        main.pause().resume()
        waitUntil("dot cleared") { dot.visibility == View.GONE }
    }

    @Test
    fun u17_reportDetailOnePictureOrFivePicturePager() {
        patient()
        val one = record(0)
        val five = record(1, pics = 5)
        val unreviewed = record(0, review = false)
        val r = start(HealthReportActivity::class.java, Intent().putExtra("id", one))
        waitUntil("detail") { r.text(R.id.txt_doctor_summary) == "恢复良好" }
        assertEquals("有点敏感", r.text(R.id.txt_summary))
        assertTrue(r.findViewById<View>(R.id.rl_pics).isShown)
        val html = shadowOf(r.findViewById<WebView>(R.id.txt_advice_web)).lastLoadDataWithBaseURL.data
        // The advice HTML is rewritten before loading: an empty paragraph is inserted before the
        // image and the height is dropped from its style.
        assertEquals("<p>坚持</p><p></p><img src=\"a.png\" style=\"width: 100%\">", html)
        // A reviewed report is marked read when opened. The unreviewed one below must not be.
        waitUntil("marked read") { logged("PATCH /api/app/report/view/$one") }

        val p = start(HealthReportActivity::class.java, Intent().putExtra("id", five).putExtra("next", 1))
        val pager = p.findViewById<ViewPager>(R.id.viewpage)
        waitUntil("pager") { pager.adapter != null }
        assertEquals(5, pager.adapter!!.count)
        // Tapping the left tooth moves the pager to page 1 and shows the left marker.
        p.click(R.id.iv_tooth_left)
        assertEquals(1, pager.currentItem)
        assertTrue(p.findViewById<View>(R.id.view_left).isShown)
        assertNotNull(p.frag<ImageFragment>().requireView().findViewById<ImageView>(R.id.iv_image))

        val u = start(HealthReportActivity::class.java, Intent().putExtra("id", unreviewed))
        waitUntil("unreviewed") { u.text(R.id.txt_summary) == "有点敏感" }
        assertFalse(logged("PATCH /api/app/report/view/$unreviewed"))
    }

    @Test
    fun u17_imageViewerPagesAndClosesOnTap() {
        // Mixes URL images with a local file. Starting at position 1, the counter reads 2/3.
        val pics = arrayListOf(ImageEntity("$url/oss/a.jpg", "main"), ImageEntity(position = "left", file = File(app().cacheDir, "l.jpg")),
            ImageEntity("$url/oss/t.jpg", "top"))
        val i = start(ImageActivity::class.java, Intent().putExtra("modes", pics).putExtra("position", 1))
        val pager = i.findViewById<MyPager>(R.id.page_image)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", i.text(R.id.txt_page_position))
        pager.currentItem = 2
        assertEquals("3/3", i.text(R.id.txt_page_position))
        idle()
        // Tapping the shown page closes the viewer.
        pager.getChildAt(0).performClick()
        assertTrue(i.isFinishing)
    }

    @Test
    fun u18_onekeyCompareSavesPictureToGallery() {
        patient()
        record(0)
        record(0)
        val a = main().get()
        a.click(R.id.ll_logs)
        val white = a.frag<WhiteningFragment>()
        white.list()
        white.click(R.id.txt_onekey_compare)
        val c = next(a, OnekeyCompareActivity::class.java).get()
        waitUntil("archival") { c.text(R.id.txt_doctor_name) == "李医生" }
        // The hospital, the review's scales 12 and 8, and their difference 4.
        assertEquals(listOf("口腔医院", "12", "8", "4"), listOf(R.id.txt_hospital_name, R.id.txt_befer_scale, R.id.txt_after_scale, R.id.txt_reduce_level).map { c.text(it) })
        c.click(R.id.txt_save_pic)
        // Exactly one insert into external images counts as a saved picture.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), saved())
        assertEquals(app().getString(R.string.content_pic_save), toast())
    }

    @Test
    fun u18_failedGallerySaveIsNotShownAsSaved() {
        patient()
        record(0)
        record(0)
        val c = start(OnekeyCompareActivity::class.java)
        waitUntil("archival") { c.text(R.id.txt_doctor_name) == "李医生" }
        val cr = shadowOf(app().contentResolver)
        // Every output stream for image ids 1 to 20 throws, so writing the inserted picture fails
        // and the failure toast must show instead of the saved one.
        for (i in 1..20L) cr.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i)) {
            throw java.io.IOException("No space left on device")
        }
        c.click(R.id.txt_save_pic)
        assertEquals("图片保存失败", toast())
    }

    @Test
    fun u19_doctorCertificateSavesToGalleryWithPermission() {
        patient()
        record(0)
        record(0, review = false)
        val a = main().get()
        a.click(R.id.ll_setting)
        a.frag<SettingFragment>().click(R.id.setting_doc)
        val d = next(a, DoctorDocActivity::class.java).get()
        waitUntil("certificate") { d.text(R.id.txt_doctor_name) == "李医生" }
        // The course counts both records, reviewed or not. The last colour shows scale 12 from the
        // review, and the last date is today.
        assertEquals("2", d.text(R.id.txt_treat_course))
        assertEquals("色阶12", d.text(R.id.txt_last_color))
        assertEquals(SimpleDateFormat("yyyy.MM.dd").format(Date()), d.text(R.id.txt_last_time))
        d.click(R.id.ll_save_pic)
        // Without storage permission nothing is inserted. After granting it, one image insert
        // follows.
        assertTrue(saved().isEmpty())
        grantStorage()
        d.click(R.id.ll_save_pic)
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), saved())
    }

    @Test
    fun u20_profileEditWithAgePickerReloadsHeader() {
        val u = patient()
        val a = main().get()
        a.click(R.id.ll_setting)
        val me = a.frag<SettingFragment>()
        waitUntil("header") { me.text(R.id.txt_username) == "小白" }
        assertEquals("ID:${u.id}", me.text(R.id.txt_userid))
        assertEquals("李医生", me.requireView().findViewById<SettingItemLayout>(R.id.setting_doctor).txtDesc.text.toString())
        me.click(R.id.cl_userinfo)
        val e = next(a, UserInfoActivity::class.java).get()
        waitUntil("profile") { e.text(R.id.txt_user_age) == "28" }
        e.findViewById<EditText>(R.id.et_user_name).setText("")
        e.click(R.id.ll_login_phone)
        // An empty nickname is refused before anything is sent.
        assertEquals(app().getString(R.string.toast_nickname_null), toast())
        e.findViewById<EditText>(R.id.et_user_name).setText("大白")
        e.click(R.id.ll_user_age)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        (picker.find { it is NumberPicker } as NumberPicker).value = 29
        picker.find { it is TextView && it.text == "确定" }!!.performClick()
        assertEquals("30", e.text(R.id.txt_user_age))
        e.click(R.id.txt_sex_women)
        e.click(R.id.ll_login_phone)
        // The stub user returned by patient is read directly, and the app's save is expected to
        // show on it.
        waitUntil("profile saved") { u.nickname == "大白" }
        assertEquals("30", u.age)
        assertEquals(1, u.gender)
        waitUntil("header reloaded") { me.text(R.id.txt_username) == "大白" }
        // After 1.6 seconds of looper time the edit screen must have closed itself.
        idle(1600)
        assertTrue(e.isFinishing)
    }

    @Test
    fun u21_settingsHubCacheLinksDebugAndLogout() {
        patient()
        val a = main().get()
        a.click(R.id.ll_setting)
        a.frag<SettingFragment>().click(R.id.setting_setting)
        val s = next(a, SettingActivity::class.java).get()
        // A file planted in Glide's disk cache directory must disappear after clearing.
        val cached = File(Glide.getPhotoCacheDir(Glide.get(app()).context), "x.0").apply { writeText("x") }
        s.click(R.id.setting_clear_cache)
        assertEquals("清除缓存成功", toast())
        waitUntil("disk cache cleared") { !cached.exists() }
        s.click(R.id.setting_protocol)
        assertEquals(app().getString(R.string.url_user_protocal), shadowOf(s).nextStartedActivity.getStringExtra("url"))
        for ((id, cls) in listOf(R.id.setting_private to WebActivity::class.java, R.id.setting_about to AboutActivity::class.java,
                R.id.setting_account_bind to AccountActivity::class.java, R.id.setting_clear_account to ClearAccountActivity::class.java)) {
            s.click(id)
            assertEquals(cls.name, s.started())
        }
        // The debug view is expected to turn Consts.hasDebug on, which adds LoggingModel=1 to user
        // requests. finally resets the flag so later tests send requests without it.
        s.click(R.id.view_debug)
        try {
            LiveEventBus.get<Any>("updateInfo").post(true)
            waitUntil("debug header") { sb.requestLog().any { it.startsWith("GET /api/app/user/") && it.endsWith("LoggingModel=1") } }
        } finally {
            Consts.hasDebug = false
        }
        s.click(R.id.txt_exit_account)
        // Confirming logout must finish both the settings and main screens.
        okDialog()
        assertFalse(um.hasLogin())
        assertTrue(a.isFinishing && s.isFinishing)
        welcome(s)
    }

    @Test
    fun u22_changeBoundPhoneWithSmsCode() {
        val u = patient()
        val s = start(SettingActivity::class.java)
        s.click(R.id.setting_account_bind)
        val acc = next(s, AccountActivity::class.java)
        waitUntil("phone") { acc.get().text(R.id.txt_phone) == u.phone }
        acc.get().click(R.id.txt_change_bond)
        okDialog()
        val b = next(acc.get(), BindPhoneActivity::class.java).get()
        val phone = newPhone()
        b.findViewById<EditText>(R.id.txt_accouont).setText(phone)
        b.click(R.id.code_coutdown)
        waitUntil("code sent") { !b.findViewById<View>(R.id.code_coutdown).isEnabled }
        val code = sb.lastSmsCode(phone)
        fun submit(c: String) {
            b.findViewById<EditText>(R.id.txt_code).setText(c)
            // Comparing the shown-toast count lets submit wait for the answer to this tap rather
            // than an earlier toast.
            val shown = ShadowToast.shownToastCount()
            b.click(R.id.ll_bind_phone)
            waitUntil("bind answer") { ShadowToast.shownToastCount() > shown }
        }
        // A code that differs from the sent one is refused and the screen stays open after 1.2 s.
        // The real code binds, changes the stub user's phone and closes the screen.
        submit(if (code == "000000") "111111" else "000000")
        assertEquals("验证码错误", tip())
        idle(1200)
        assertFalse(b.isFinishing)
        submit(code)
        assertEquals("绑定成功", tip())
        assertEquals(phone, u.phone)
        idle(1200)
        assertTrue(b.isFinishing)
        // Resuming the account screen reloads the bound phone.
        acc.pause().resume()
        waitUntil("new phone") { acc.get().text(R.id.txt_phone) == phone }
    }

    @Test
    fun u23_deleteAccountBackToWelcome() {
        val u = patient()
        val a = main().get()
        val s = start(SettingActivity::class.java)
        s.click(R.id.setting_clear_account)
        val c = next(s, ClearAccountActivity::class.java).get()
        c.click(R.id.setting_clear_account)
        // Confirming deletion marks the stub user deleted, logs out and also finishes
        // MainActivity.
        okDialog()
        waitUntil("deleted") { c.isFinishing }
        assertTrue(u.deleted)
        assertFalse(um.hasLogin())
        assertTrue(a.isFinishing)
        welcome(c)
    }

    @Test
    fun u24_updateCheckDownloadsApkAndInstalls() {
        patient()
        val s = start(SettingActivity::class.java)
        s.click(R.id.setting_about)
        val ab = next(s, AboutActivity::class.java).get()
        // The stub reports 1.0.0, the app's own version, so the first check answers that the app
        // is up to date.
        assertEquals("当前应用版本 V1.0.0", ab.text(R.id.txt_version_number))
        ab.click(R.id.txt_check_update)
        waitUntil("up to date") { tip() == app().getString(R.string.content_update_new) }
        sb.setAndroidVersion("1.2.0")
        try {
            // External storage is mounted and permission granted so the download can be written.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            grantStorage()
            ab.click(R.id.txt_check_update)
            var f: CgmBaseDialog? = null
            // The update dialog is a CgmBaseDialog fragment tagged d3, and its root view exists
            // only once it is shown.
            waitUntil("update dialog") { f = ab.supportFragmentManager.findFragmentByTag("d3") as CgmBaseDialog?; f?.rootView != null }
            val d = f!!.rootView
            assertTrue(d.findViewById<TextView>(R.id.tv_title).text.contains("1.2.0"))
            assertTrue(d.findViewById<TextView>(R.id.tv_content).movementMethod is ScrollingMovementMethod)
            d.findViewById<View>(R.id.bt_ok).performClick()
            var install: Intent? = null
            // The install intent appears after the download reaches 100% and points at a
            // FileProvider URI for the saved APK.
            waitUntil("install") { install = shadowOf(app()).nextStartedActivity; install != null }
            assertEquals(app().getString(R.string.download_update, "100%"), d.findViewById<TextView>(R.id.txt_update_progress).text.toString())
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
            assertEquals("com.obsato.iWhite.FileProvider", install!!.data!!.authority)
            val served = http.newCall(Request.Builder().url("$url/files/app-1.2.0.apk").build()).execute().body()!!.bytes()
            // The downloaded file must match byte for byte what the stub serves for 1.2.0.
            assertArrayEquals(served, File(app().getExternalFilesDir(null), "beyke/download/1.2.0.apk").readBytes())
        } finally {
            sb.setAndroidVersion("1.0.0")
        }
    }

    @Test
    fun u24_updateDialogClosesOnRotationAndAutoDismissButtonsClose() {
        patient()
        sb.setAndroidVersion("1.2.0")
        val c = Robolectric.buildActivity(AboutActivity::class.java).setup()
        try {
            c.get().click(R.id.txt_check_update)
            waitUntil("update dialog") { c.get().supportFragmentManager.findFragmentByTag("d3") != null }
            // Recreating the activity must not bring the update dialog back.
            c.recreate()
            idle()
            assertNull(c.get().supportFragmentManager.findFragmentByTag("d3"))
        } finally {
            sb.setAndroidVersion("1.0.0")
        }
        val ab = c.get()
        var clicked = false
        // With auto-dismiss on, a click must both call the listener and remove the dialog.
        val d = CgmBaseDialog.DateBuilder().setContentView(R.layout.dialog_update).setAutoDismiss(true).build()
        d.setListener(R.id.bt_ok) { _, _ -> clicked = true }.showAllowingStateLoss(ab.supportFragmentManager, "auto")
        ab.supportFragmentManager.executePendingTransactions()
        d.rootView.findViewById<View>(R.id.bt_ok).performClick()
        idle()
        assertTrue(clicked)
        assertNull(ab.supportFragmentManager.findFragmentByTag("auto"))
    }

    @Test
    fun u25_pushNoticeReloadsLogLists() {
        patient()
        record(0)
        val a = main().get()
        a.click(R.id.ll_logs)
        a.frag<WhiteningFragment>().list()
        a.frag<LogsFragment>().click(R.id.ll_tab2)
        val health = a.frag<HealthReportFragment>()
        assertEquals(0, health.list().data.size)
        record(0)
        record(1)
        // A custom push message must reload both lists, giving two whitening records and one
        // health record.
        JPushInterface.deliverCustomMessage(app(), "您有新的报告")
        waitUntil("reloaded by JpushReceiver") { a.frag<WhiteningFragment>().list().data.size == 2 && health.list().data.size == 1 }
        record(0)
        // getServiceInfo throws if JMService is not declared in the manifest, so the declaration
        // is checked before the service is started.
        app().packageManager.getServiceInfo(ComponentName(app(), JMService::class.java), 0)
        // Starting JMService with the receive-message action must also reload the whitening list,
        // which now holds three records.
        Robolectric.buildService(JMService::class.java, Intent(JPushInterface.ACTION_RECEIVE_MESSAGE)).create().startCommand(0, 1)
        waitUntil("reloaded by JMService") { a.frag<WhiteningFragment>().list().data.size == 3 }
    }
}
