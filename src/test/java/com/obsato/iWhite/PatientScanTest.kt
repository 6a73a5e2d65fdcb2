/*
 * Drives the patient's scan flows end to end under Robolectric: the first-run guide, the colour
 * scan, the health scan, the camera screen, the mock scan and the calendar reminder. Each test
 * logs a phone number in against the stub backend, opens an activity, and advances it by clicking
 * views on whichever fragment is last in the fragment manager. Captures come from one temp file
 * whose text each test rewrites, so each record's uploaded images can be traced back to the text
 * that was current at that capture. Every activity opened is kept so tearDown can destroy them,
 * and setUp clears the static picture and URL fields in Constants, which all screens read and
 * write.
 */
package com.obsato.iWhite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.GuideActivity
import com.obsato.iWhite.ui.MainActivity
import com.obsato.iWhite.ui.MockScanActivity
import com.obsato.iWhite.ui.ScanActivity
import com.obsato.iWhite.ui.ToothColorScanActivity
import com.obsato.iWhite.ui.ToothHealthScanActivity
import com.obsato.iWhite.ui.fragment.color.GuideColorFourFragment
import com.obsato.iWhite.ui.fragment.color.GuideColorThreeFragment
import com.obsato.iWhite.ui.fragment.health.GuideHealthThreeFragment
import com.obsato.iWhite.ui.fragment.welcome.GuideWelcomeSecondFragment
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PatientScanTest {
    /**
     * Every controller built by open, started or the mock test's next call lands here, in the
     * order opened, so tearDown can destroy them all.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own temp file;
     * tearDown deletes it.
     */
    private val picture = File.createTempFile("camera", ".jpg")

    @Before
    fun setUp() {
        // Evaluates Stub.backend before any request is made.
        Stub.backend
        // Constants is static and shared by every screen, so picture files, URLs, flags and the
        // chosen box and dose are reset here to keep one test's leftovers from feeding the next.
        Constants.URL_MAIN_PIC = null; Constants.URL_LETF_PIC = null; Constants.URL_RIGHT_PIC = null
        Constants.URL_TOP_PIC = null; Constants.URL_BOTTOM_PIC = null
        Constants.mainUrl = ""; Constants.leftUrl = ""; Constants.rightUrl = ""; Constants.topUrl = ""; Constants.bottomUrl = ""
        Constants.hasMockScan = false; Constants.hasGuideScan = false; Constants.mScanBox = 0; Constants.mScanDose = 0
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Publishes the temp file's path under camera.picture; the assertions on uploaded contents
        // expect each capture to hold the text last written to it through camera().
        System.setProperty("camera.picture", picture.path)
        // A capture made before any test calls camera() therefore holds the text "main".
        camera("main")
    }

    @After
    fun tearDown() {
        settle()
        // Reversed so that activities started later, such as ScanActivity, are destroyed before
        // the activity that started them.
        opened.reversed().forEach { it.destroy() }
        picture.delete()
    }

    @Test
    fun u8_guideTakesMainAndHealthScansRecordsBothThenOpensMain() {
        val phone = patient("13900060081")
        val guide = open(GuideActivity::class.java, Intent(app(), GuideActivity::class.java))
        // Waits until the guide text shows the doctor name that patient() gave to activate.
        waitUntil("doctor's name") { page(guide).findViewById<TextView>(R.id.txt_guide_content).text.contains("王医生") }
        page(guide).findViewById<View>(R.id.ll_login_phone).performClick()
        shootAndSubmit(started(guide))
        waitPage(guide, GuideWelcomeSecondFragment::class.java)
        waitUntil("main photo record") { records(phone).size == 1 }
        // Type 0 with box and dose 0, and a single image at position main whose uploaded bytes
        // read "main".
        assertRecord(records(phone)[0], 0, 0, 0, "main" to "main")

        page(guide).findViewById<View>(R.id.btn_login_phone).performClick()
        val scan = started(guide)
        // The guide asks ScanActivity for id 1; in the permission test, id 1 fills URL_LETF_PIC,
        // so the loop below starts at the left view.
        assertEquals(1, scan.intent.getIntExtra("id", 0))
        for (view in listOf("left", "right", "top", "bottom")) {
            camera(view)
            shootAndSubmit(scan)
        }
        waitPage(guide, GuideHealthThreeFragment::class.java)
        page(guide).findViewById<View>(R.id.txt_next).performClick()
        waitUntil("health record") { records(phone).size == 2 }
        // The health record keeps the main photo from the first step and adds the four views in
        // the order they were shot.
        assertRecord(records(phone)[1], 1, 0, 0, "main" to "main", "left" to "left", "right" to "right", "top" to "top", "bottom" to "bottom")
        assertEquals(5, Stub.backend.user(phone).operateStage)

        waitPage(guide, GuideColorFourFragment::class.java)
        page(guide).findViewById<View>(R.id.txt_next).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
        // Leaving the guide must clear the static main picture.
        assertEquals(null, Constants.URL_MAIN_PIC)
    }

    @Test
    fun u11_colourScanRecordsBoxDoseAndPhotoThenSetsReminder() {
        val phone = patient("13900060111")
        val color = open(ToothColorScanActivity::class.java, Intent(app(), ToothColorScanActivity::class.java))
        // Next stays disabled until a box is picked.
        assertFalse(page(color).findViewById<View>(R.id.txt_next).isEnabled)
        page(color).findViewById<View>(R.id.rl_select_box).performClick()
        // Box 3 and 7 days; the record below must show box 3 and dose 7.
        pick(3, 7)
        assertEquals("3", page(color).findViewById<TextView>(R.id.txt_num_box).text.toString())
        page(color).findViewById<View>(R.id.txt_next).performClick()
        shootAndSubmit(started(color))

        waitPage(color, GuideColorThreeFragment::class.java)
        // Deleting the photo makes the next click fail with the expected toast until a new photo
        // is taken through iv_tooth_pic.
        page(color).findViewById<View>(R.id.iv_delete_1).performClick()
        page(color).findViewById<View>(R.id.txt_next).performClick()
        assertEquals("请上传正视图", ShadowToast.getTextOfLatestToast())
        page(color).findViewById<View>(R.id.iv_tooth_pic).performClick()
        camera("main again")
        shootAndSubmit(started(color))
        page(color).findViewById<EditText>(R.id.et_user_tellmsg).setText("牙齿有点敏感")
        page(color).findViewById<View>(R.id.txt_next).performClick()
        waitUntil("colour record") { records(phone).size == 1 }
        assertRecord(records(phone)[0], 0, 3, 7, "main" to "main again")
        assertEquals("牙齿有点敏感", records(phone)[0].userTellMsg)

        waitPage(color, GuideColorFourFragment::class.java)
        var refreshed = false
        val refresh = androidx.lifecycle.Observer<Any> { refreshed = true }
        // The observer is registered only around the click, so the refresh event counts only if it
        // is posted during that click.
        LiveEventBus.get("EventRefreshLogs", Any::class.java).observeForever(refresh)
        page(color).findViewById<View>(R.id.txt_next).performClick()
        LiveEventBus.get("EventRefreshLogs", Any::class.java).removeObserver(refresh)
        // Robolectric's content resolver shadow records each insert; the first one into the
        // calendar events table is the reminder.
        val event = shadowOf(color.contentResolver).insertStatements.first { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals("扫描提醒", event.getAsString(CalendarContract.Events.TITLE))
        // The start is measured in days from now, e.g. 432,000,000 ms / 86,400,000 = 5.0; the 0.01
        // tolerance allows about 864 s of drift.
        assertEquals(5.0, (event.getAsLong(CalendarContract.Events.DTSTART) - System.currentTimeMillis()) / 86400000.0, 0.01)
        assertTrue(refreshed)
        assertTrue(color.isFinishing)
    }

    @Test
    fun u12_healthScanReviewsRetakesAndRecordsFiveViews() {
        val phone = patient("13900060121")
        val health = open(ToothHealthScanActivity::class.java, Intent(app(), ToothHealthScanActivity::class.java))
        page(health).findViewById<View>(R.id.rl_select_dose).performClick()
        pick(2, 5)
        page(health).findViewById<View>(R.id.txt_next).performClick()
        val scan = started(health)
        // The health flow marks its camera launch with healthScan = true.
        assertTrue(scan.intent.getBooleanExtra("healthScan", false))
        for (view in listOf("main", "left", "right", "top", "bottom")) {
            camera(view)
            shootAndSubmit(scan)
        }

        waitPage(health, GuideHealthThreeFragment::class.java)
        val top = page(health).findViewById<View>(R.id.iv_tooth_top)
        // iv_delete_1 is looked up inside the top tile, so only the top photo is removed.
        top.findViewById<View>(R.id.iv_delete_1).performClick()
        page(health).findViewById<View>(R.id.txt_next).performClick()
        assertEquals("请上传上颌舌图", ShadowToast.getTextOfLatestToast())
        top.performClick()
        camera("top again")
        shootAndSubmit(started(health))
        // Both uploads must be finished before next is clicked, or the record could be posted with
        // empty URLs.
        waitUntil("retaken top and main uploaded") { Constants.topUrl.isNotEmpty() && Constants.mainUrl.isNotEmpty() }

        page(health).findViewById<View>(R.id.txt_next).performClick()
        waitUntil("health record") { records(phone).size == 1 }
        assertRecord(records(phone)[0], 1, 2, 5, "main" to "main", "left" to "left", "right" to "right", "top" to "top again", "bottom" to "bottom")
        waitPage(health, GuideColorFourFragment::class.java)
        // After the scan ends the main URL is back to empty and the main picture to null.
        assertEquals(listOf("", null), listOf(Constants.mainUrl, Constants.URL_MAIN_PIC))
    }

    @Test
    fun u13_cameraPromptsSweepsCapturesAndGoesBack() {
        // Extras id 3 make the screen prompt for the top view and store its capture in
        // URL_TOP_PIC.
        val scan = open(ScanActivity::class.java, Intent(app(), ScanActivity::class.java).putExtra("id", 3).putExtra("healthScan", true).putExtra("next", true))
        assertEquals(app().getString(R.string.content_scan_status_top), scan.view<TextView>(R.id.txt_scan_title).text.toString())
        shootAndSubmit(scan, submit = false)
        val sounds = shadowOf(scan.mSoundPool)
        // The start prompt, the sweep sound and the end sound must all have been played.
        assertTrue(listOf(R.raw.begin_3, R.raw.audio2, R.raw.end_3).all { sounds.wasResourcePlayed(it) })
        val photo = Constants.URL_TOP_PIC!!
        assertEquals(scan.externalCacheDir, photo.parentFile)
        assertTrue(photo.name.endsWith("pic.jpg"))
        assertEquals("main", photo.readText())

        scan.view<View>(R.id.txt_scan_cancel).performClick()
        // Cancelling hides the submit panel again.
        assertEquals(View.GONE, scan.view<View>(R.id.ll_scan_sumbit).visibility)
        var back = false
        val observer = androidx.lifecycle.Observer<Boolean> { back = true }
        LiveEventBus.get("backScan", Boolean::class.java).observeForever(observer)
        scan.view<View>(R.id.iv_backs).performClick()
        LiveEventBus.get("backScan", Boolean::class.java).removeObserver(observer)
        assertTrue(back)
        assertTrue(scan.isFinishing)
    }

    @Test
    fun u14_mockColourScanUploadsAndRecordsNothing() {
        patient("13900060141")
        val mock = open(MockScanActivity::class.java, Intent(app(), MockScanActivity::class.java))
        // Snapshot of the request log size, so only requests made after this point are checked at
        // the end.
        val logged = Stub.backend.requestLog().size
        mock.view<View>(R.id.ll_color_scan).performClick()
        val color = next(mock, ToothColorScanActivity::class.java).also { opened.add(it) }.get()
        assertEquals("模拟色号扫描", color.view<TextView>(R.id.txt_title).text.toString())
        page(color).findViewById<View>(R.id.rl_select_box).performClick()
        pick(1, 1)
        page(color).findViewById<View>(R.id.txt_next).performClick()
        val scan = started(color)
        shootAndSubmit(scan, submit = false)
        // With submit = false the title is checked before the submit click.
        assertEquals(app().getString(R.string.content_scan_status_5), scan.view<TextView>(R.id.txt_scan_title).text.toString())
        scan.view<View>(R.id.txt_scan_submit).performClick()

        waitPage(color, GuideColorThreeFragment::class.java)
        page(color).findViewById<View>(R.id.txt_next).performClick()
        waitPage(color, GuideColorFourFragment::class.java)
        assertEquals("模拟扫描已完成", page(color).findViewById<TextView>(R.id.txt_scan_title).text.toString())
        page(color).findViewById<View>(R.id.txt_next).performClick()
        assertTrue(color.isFinishing)
        assertEquals(null, Constants.URL_MAIN_PIC)
        // A mock scan must neither upload to /oss nor post to app/record.
        assertEquals(listOf<String>(), Stub.backend.requestLog().drop(logged).filter { "/oss" in it || "app/record" in it })
    }

    @Test
    fun u11_reminderRefusedByCalendarAndExtraPageEventStillEndTheScan() {
        // Registers a provider whose insert returns null under the calendar authority, so the
        // reminder write gets no row back.
        Robolectric.setupContentProvider(RefusingProvider::class.java, CalendarContract.AUTHORITY)
        val color = open(ToothColorScanActivity::class.java, Intent(app(), ToothColorScanActivity::class.java))
        // Three page events move through the pages without taking any photos.
        repeat(3) { LiveEventBus.get<Any>("EventPageNext").post(true) }
        waitPage(color, GuideColorFourFragment::class.java)
        // One more page event after the last page, idled for 500 ms so it is delivered; the next
        // click must still finish the activity.
        LiveEventBus.get<Any>("EventPageNext").post(true)
        idle(500)
        page(color).findViewById<View>(R.id.txt_next).performClick()
        assertTrue(color.isFinishing)
    }

    @Test
    fun u12_healthReviewKeepsWaitDialogUntilTheRecordIsPosted() {
        val phone = patient("13900060122")
        val health = open(ToothHealthScanActivity::class.java, Intent(app(), ToothHealthScanActivity::class.java))
        // The same temp file stands in for all five pictures, so the review page has images
        // without using the camera.
        Constants.URL_MAIN_PIC = picture; Constants.URL_LETF_PIC = picture; Constants.URL_RIGHT_PIC = picture
        Constants.URL_TOP_PIC = picture; Constants.URL_BOTTOM_PIC = picture
        repeat(2) { LiveEventBus.get<Any>("EventPageNext").post(true) }
        waitPage(health, GuideHealthThreeFragment::class.java)
        page(health).findViewById<View>(R.id.txt_next).performClick()
        val wait = ShadowDialog.getLatestDialog()
        waitUntil("health record") {
            // Checked on every poll: the wait dialog may close only once the record exists.
            assertTrue("wait dialog closed before the record", wait.isShowing || records(phone).isNotEmpty())
            records(phone).isNotEmpty()
        }
        // All five images must carry a URL, so every upload finished before the record was posted.
        assertEquals(5, records(phone)[0].imageUrls.count { it.imgUrl.isNotEmpty() })
    }

    @Test
    fun u13_cameraStartsOnceThePermissionIsGranted() {
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA)
        val scan = open(ScanActivity::class.java, Intent(app(), ScanActivity::class.java).putExtra("id", 1).putExtra("healthScan", true))
        // With the camera denied, the screen must request it first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA)
        // Granting and replaying the result by hand stands in for the system dialog; the capture
        // after it proves the camera then starts.
        scan.onRequestPermissionsResult(shadowOf(scan).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        shootAndSubmit(scan, submit = false)
        assertEquals("main", Constants.URL_LETF_PIC!!.readText())
    }

    @Test
    fun guideResumedAtStageFourStartsAtTheHealthScan() {
        patient("13900060151")
        val logged = Stub.backend.requestLog().size
        val guide = open(GuideActivity::class.java, Intent(app(), GuideActivity::class.java).putExtra("id", 1))
        // Opening the guide with id 1 sets hasGuideScan.
        assertTrue(Constants.hasGuideScan)
        page(guide).findViewById<View>(R.id.btn_login_phone).performClick()
        val scan = started(guide)
        // The resumed guide launches the camera at id 0 with healthScan and next both true.
        assertEquals(listOf(0, true, true), listOf(scan.intent.getIntExtra("id", -1), scan.intent.getBooleanExtra("healthScan", false), scan.intent.getBooleanExtra("next", false)))
        // Resuming must not upload anything.
        assertEquals(listOf<String>(), Stub.backend.requestLog().drop(logged).filter { "/oss" in it })
    }

    private fun patient(phone: String): String {
        call("app/user/phone/authCode", """{"phone":"$phone"}""")
        // Uses the code the stub backend recorded for this phone, so no real SMS is needed.
        val login = call("app/user/phone/login", """{"phone":"$phone","authCode":"${Stub.backend.lastSmsCode(phone)}"}""")
        Stub.backend.activate(phone, "王医生", "口腔医院")
        // The token is read from data.token of the login reply; a reply without it throws here.
        UserManager.getInstance().login(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
        return phone
    }

    /**
     * Sends a blocking JSON POST; api.url is joined to the path with no separator, so it must end
     * with a slash, and a reply without a body throws at the !!.
     */
    private fun call(path: String, json: String): String =
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("api.url") + path)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().body()!!.string()

    /**
     * Robolectric's setup() runs the activity through create, start and resume before it is
     * returned and stored for tearDown.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()

    private fun started(from: Activity): ScanActivity = next(from, ScanActivity::class.java).also { opened.add(it) }.get()

    /**
     * The last fragment added stands for the current page; requireView throws if its view is not
     * yet created.
     */
    private fun page(activity: AppCompatActivity): View = activity.supportFragmentManager.fragments.last().requireView()

    /**
     * Each check first idles the main looper for 100 ms, then passes only when the last fragment
     * is of the given class and resumed; with no fragments lastOrNull gives null, isInstance is
     * false, and the !! is never reached.
     */
    private fun <T : Fragment> waitPage(a: AppCompatActivity, cls: Class<T>) = waitUntil(cls.simpleName) {
        idle(100)
        a.supportFragmentManager.fragments.lastOrNull().let { cls.isInstance(it) && it!!.isResumed }
    }

    /**
     * Sets what the next capture will contain.
     */
    private fun camera(content: String) = picture.writeText(content)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the angle's voice prompt, double-taps, lets the 4.2 s sweep capture, then submits. */
    private fun shootAndSubmit(scan: ScanActivity, submit: Boolean = true) {
        // The first idle second gives the prompt for the view time to play.
        idle(1000)
        val t = SystemClock.uptimeMillis()
        // Two taps 100 ms apart, each a down at its own time and an up 30 ms later, all at the
        // same point, make up the double tap.
        for (at in longArrayOf(t, t + 100)) {
            scan.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 160f, 240f, 0))
            scan.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 160f, 240f, 0))
        }
        // Every check idles another 500 ms, so the sweep advances until the submit panel shows.
        waitUntil("submit panel") { idle(500); scan.view<View>(R.id.ll_scan_sumbit).visibility == View.VISIBLE }
        if (submit) scan.view<View>(R.id.txt_scan_submit).performClick()
    }

    /**
     * The first two NumberPickers in the latest dialog are set to the numbers minus one, e.g.
     * pick(3, 7) sets 2 and 6, which the record later shows as box 3 and dose 7; then the confirm
     * button, found by its text, is clicked.
     */
    private fun pick(box: Int, days: Int) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val wheels = root.all().filterIsInstance<NumberPicker>()
        wheels[0].value = box - 1
        wheels[1].value = days - 1
        root.all().filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
    }

    /**
     * Returns the view and all its descendants, each parent before its children.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    /**
     * Keeps only records that belong to this phone.
     */
    private fun records(phone: String) = Stub.backend.records().filter { it.owner == phone }

    /** The record's type, box, dose and images: each position's URL holds the picture the camera gave. */
    private fun assertRecord(r: StubBackend.Record, type: Int, box: Int, dose: Int, vararg pics: Pair<String, String>) {
        // Type, box and dose are compared as a single list so a mismatch shows all three.
        assertEquals(listOf(type, box, dose), listOf(r.scanType, r.box, r.dose))
        assertEquals(pics.map { it.first }, r.imageUrls.map { it.position })
        val uploads = Stub.backend.uploads()
        // Each image URL's part after /oss/ is the key into the stub's uploads, and the stored
        // bytes must equal the text written for that view; a missing key throws at the !!.
        assertEquals(pics.map { it.second }, r.imageUrls.map { String(uploads[it.imgUrl.substringAfter("/oss/")]!!) })
    }
}

/** A provider that keeps nothing: its insert answers null, as a calendar that the app may not write to. */
class RefusingProvider : android.content.ContentProvider() {
    override fun onCreate() = true
    /**
     * Every insert yields null instead of a row URI.
     */
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    /**
     * Queries find nothing, and updates and deletes report zero rows.
     */
    override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): android.database.Cursor? = null
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
    override fun getType(uri: android.net.Uri): String? = null
}
