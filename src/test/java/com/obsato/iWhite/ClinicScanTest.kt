/*
 * Drives the clinic scan flow end to end under Robolectric and checks the results against the
 * records, uploads and quota that the stub backend holds. The flow covers the patient name page,
 * the eight-view guided camera, the review page of picture slots, the report and save actions, the
 * PDF preview with sharing and mistake feedback, the rebuild poller and the QR link screen. Each
 * test logs a new clinic in over HTTP, and later http calls send whatever token SaveUtils holds
 * under "token". Picture files and uploaded URLs live in static Constants fields that screens read
 * and write, so the @Before step resets them. Screens are opened through open or track so that
 * @After can destroy them, and runUntil advances the main looper in 50 ms steps to reach timed
 * prompts, animations and network replies.
 */
package com.obsato.iWhite

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.GuideScanActivity
import com.obsato.iWhite.ui.ImageActivity
import com.obsato.iWhite.ui.PDFPreviewActivity
import com.obsato.iWhite.ui.QrScanActivity
import com.obsato.iWhite.ui.RegeneratePdf
import com.obsato.iWhite.ui.SumitErrorActivity
import com.obsato.iWhite.ui.clinic.ClinicScanActivity
import com.obsato.iWhite.utils.SoundHelper
import com.obsato.iWhite.widget.ChineseEnglishLengthFilter
import com.obsato.iWhite.widget.ChineseInputFilter
import com.obsato.iWhite.widget.NameLengthFilter
import com.obsato.iWhite.widget.SelectPicView
import com.obsato.iWhite.widget.ShareDialog
import com.obsato.iWhite.yolo.combine.AlgorithmApplication
import com.huawei.hms.hmsscankit.RemoteView
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClinicScanTest {
    /**
     * The eight review-page slots. Tests read each slot's delete button to tell a slot holding a
     * picture (VISIBLE) from an empty one (GONE).
     */
    private val slots = intArrayOf(R.id.iv_tooth_pic, R.id.iv_tooth_left, R.id.iv_tooth_right, R.id.iv_tooth_top, R.id.iv_tooth_bottom,
        R.id.iv_tooth_occlude_main, R.id.iv_tooth_occlude_left, R.id.iv_tooth_occlude_right)

    /**
     * Holds every controller opened through open or track. end walks it in reverse, so the screens
     * opened last are closed first.
     */
    private val built = ArrayList<ActivityController<out Activity>>()

    /**
     * setup() takes the activity through to resumed and visible before its controller is recorded.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null) = track(Robolectric.buildActivity(cls, intent).setup())

    /**
     * Registers a controller made elsewhere, such as one returned by next, so that it is torn down
     * as well.
     */
    private fun <T : Activity> track(c: ActivityController<T>): ActivityController<T> = c.also { built.add(it) }

    /** Ends this test's screens, so that their event observers do not outlive it. */
    @After
    fun end() {
        settle()
        // runCatching lets teardown continue past a screen whose lifecycle calls throw, for
        // example one that has already finished.
        for (c in built.reversed()) runCatching { c.pause().stop().destroy() }
    }

    @Before
    fun fresh() {
        Stub.backend
        // These static fields would otherwise carry one test's pictures into the next, and the
        // slot visibility and report checks expect to start empty.
        Constants.URL_MAIN_PIC = null; Constants.URL_LETF_PIC = null; Constants.URL_RIGHT_PIC = null; Constants.URL_TOP_PIC = null
        Constants.URL_BOTTOM_PIC = null; Constants.URL_SCAN_6 = null; Constants.URL_SCAN_7 = null; Constants.URL_SCAN_8 = null
        Constants.mainUrl = ""; Constants.leftUrl = ""; Constants.rightUrl = ""; Constants.topUrl = ""; Constants.bottomUrl = ""
        Constants.scanUrl6 = ""; Constants.scanUrl7 = ""; Constants.scanUrl8 = ""
        // c6 turns mock scanning on and c12 waits for recordAiID to change, so both fields start
        // from known values.
        Constants.iscommit = false; Constants.hasMockScan = false; Constants.recordAiID = ""
    }

    /**
     * Creates the clinic with the given quota and an expiry one day ahead (86400000 ms), then logs
     * in. The token is matched as word characters, so the !! fails the test at once if the login
     * reply carries none.
     */
    private fun clinicLogin(account: String, quota: Int = 5): StubBackend.Clinic {
        val c = Stub.backend.createClinic(account, "123456", "诊所$account", quota, System.currentTimeMillis() + 86400000L, 2)
        val body = http("/api/app/clinic/login", """{"phone":"$account","password":"123456","deviceUniqueId":"d-$account"}""")
        UserManager.getInstance().cliniclogin(Regex("\"token\":\"(\\w+)\"").find(body)!!.groupValues[1])
        return c
    }

    /**
     * Setting doOutput makes HttpURLConnection send a POST. Reading inputStream throws on an error
     * status, so a failed call fails the test instead of returning an error body.
     */
    private fun http(path: String, json: String): String {
        val c = URL(Stub.backend.url() + path).openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("authorization", SaveUtils.getString("token", ""))
        c.outputStream.write(json.toByteArray())
        return c.inputStream.readBytes().decodeToString()
    }

    /** An analysed clinic record with one picture per given view, posted as the review page posts it. */
    private fun analysedRecord(vararg views: String): StubBackend.Record {
        // Each view becomes one imageUrls entry pointing at /oss/x/<view>.jpg on the stub. With no
        // views the list is empty, which c9 uses for a report with nothing to give feedback on.
        val pics = views.joinToString(",") { """{"imgUrl":"${Stub.backend.url()}/oss/x/$it.jpg","position":"$it"}""" }
        // The new record's id is taken from the reply with a regex and then looked up in the
        // stub's record list.
        val id = Regex("\"id\":(\\d+)").find(http("/api/app/clinic/record", """{"scanType":1,"patientName":"王五","imageUrls":[$pics]}"""))!!.groupValues[1].toInt()
        val r = Stub.backend.records().first { it.id == id }
        // Blocks until the stub marks the record analysed, so callers can use its pdfUrl right
        // away.
        waitUntil("analysed") { r.analyzed }
        return r
    }

    /** Runs the app for [ms] of its time, letting network answers arrive meanwhile. */
    private fun run(ms: Long) = runUntil(ms) { false }

    /**
     * done is checked before each step, so a condition that is already true returns without moving
     * the clock. The time limit is looper time: the default 30000 ms is 600 steps, about 2.4 s of
     * real sleeping. The short real sleep lets background threads, such as network calls, post
     * their results back.
     */
    private fun runUntil(ms: Long = 30000, done: () -> Boolean): Boolean {
        var t = 0L
        while (t < ms) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(4)
            t += 50
        }
        return done()
    }

    /**
     * Sends two taps at one point, 100 ms apart, each a DOWN followed by an UP 30 ms later. They
     * go through the activity itself, so any listener on the screen sees them as a double tap.
     */
    private fun doubleTap(a: Activity) {
        val t = SystemClock.uptimeMillis()
        for (d in longArrayOf(0, 100)) {
            a.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
            a.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 30, MotionEvent.ACTION_UP, 100f, 300f, 0))
        }
    }

    /** Waits for the voice prompt, double-taps, and waits until the picture is taken and handed on. */
    private fun shoot(cam: GuideScanActivity) {
        assertTrue(runUntil { cam.hasCallTip })
        // Taking a picture either moves mImagePosition on to the next view or finishes the camera
        // after the last view, so the old position is kept to detect either outcome.
        val pos = cam.mImagePosition
        doubleTap(cam)
        assertTrue(runUntil { cam.isFinishing || cam.mImagePosition != pos })
    }

    /**
     * Toasts with a custom view show their text in R.id.toast_tv. When that view or its text is
     * absent, the plain toast text is used instead.
     */
    private fun toast(): String = ShadowToast.getLatestToast().view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /**
     * Fails with a cast error if the latest dialog is not a framework AlertDialog.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun slot(a: Activity, id: Int) = a.view<SelectPicView>(id)

    /** The patient's name page, then the camera ([shots] views taken there) or, without shots, the pictures [seed]ed. */
    private fun reviewPage(name: String, shots: Boolean, seed: Set<Int> = emptySet()): ClinicScanActivity {
        val scan = open(ClinicScanActivity::class.java).get()
        scan.view<EditText>(R.id.txt_user_name).setText(name)
        scan.view<View>(R.id.txt_next).performClick()
        waitUntil { true }
        // With shots, the camera started by the next button is taken through all eight views and
        // must then have finished itself.
        if (shots) {
            val cam = track(next(scan, GuideScanActivity::class.java)).get()
            repeat(8) { shoot(cam) }
            assertTrue(cam.isFinishing)
        } else {
            // Without shots, the camera intent is taken off the queue and never started. The
            // pictures are put straight into Constants, and the page is moved on with the
            // EventPageNext post that c5_scanEndsOnceAndNeverAfterBack sees the camera send.
            shadowOf(scan).nextStartedActivity
            for (p in seed) picture(p)
            LiveEventBus.get<Any>("EventPageNext").post(true)
        }
        // Waits until the review layout, with its main slot, has been put in place.
        waitUntil { scan.findViewById<View>(R.id.iv_tooth_pic) != null }
        return scan
    }

    /**
     * Writes an 8×8 image and stores it in the Constants field for the given camera position.
     * Position 5 has no field and is ignored, so the positions used are 0–4 and 6–8. For example,
     * 6 sets URL_SCAN_8, the right occlusion slot.
     */
    private fun picture(position: Int) {
        val f = File(app().externalCacheDir, "seed$position.jpg")
        f.writeBytes(photo(8, 8))
        when (position) {
            0 -> Constants.URL_MAIN_PIC = f; 1 -> Constants.URL_SCAN_6 = f; 2 -> Constants.URL_LETF_PIC = f; 3 -> Constants.URL_SCAN_7 = f
            4 -> Constants.URL_RIGHT_PIC = f; 6 -> Constants.URL_SCAN_8 = f; 7 -> Constants.URL_TOP_PIC = f; 8 -> Constants.URL_BOTTOM_PIC = f
        }
    }

    /** Lets the gallery store the pictures that a screen saves. */
    private fun galleryStoresPictures() {
        val cr = shadowOf(app().contentResolver)
        // Registers writable streams for the image URIs with ids 1 to 20, so up to 20 gallery
        // inserts can be written in one test. Anything written goes into throwaway buffers.
        for (i in 1..20L) cr.registerOutputStreamSupplier(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i)) { ByteArrayOutputStream() }
    }

    /** Runs [block] with the events posted on [key] collected in the list it is given. */
    private fun collecting(key: String, block: (List<Any>) -> Unit) {
        val events = mutableListOf<Any>()
        // observeForever needs no lifecycle owner but is never removed automatically. Without the
        // removal in finally, the observer would keep collecting events during later tests.
        val observer = androidx.lifecycle.Observer<Any> { events += it }
        LiveEventBus.get(key, Any::class.java).observeForever(observer)
        try {
            block(events)
        } finally {
            LiveEventBus.get(key, Any::class.java).removeObserver(observer)
        }
    }

    /** Report, past the two-step quality warning. */
    private fun report(scan: Activity) {
        // The first press warns about the pictures and the second asks for confirmation. Both
        // titles are asserted in order, so a change to either step fails here.
        scan.view<View>(R.id.txt_report).performClick()
        assertEquals("照片不全", shadowOf(dialog()).title)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        scan.view<View>(R.id.txt_report).performClick()
        assertEquals("确认提交", shadowOf(dialog()).title)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * The preview keeps a downloaded report in the external files dir, under a fixed prefix
     * followed by the last path segment of the URL.
     */
    private fun pdfFile(a: Activity, url: String) = File(a.getExternalFilesDir(null), "牙齿美白报告" + url.substringAfterLast("/"))

    @Test
    fun c4_eightViewsAndNameReachStubAndReportPdfOpens() {
        val clinic = clinicLogin("c4scan")
        val scan = reviewPage("张三", shots = true)
        // After eight shots every slot shows its delete button, so every view holds a picture.
        for (id in slots) assertEquals(View.VISIBLE, slot(scan, id).mDeleteView!!.visibility)
        report(scan)

        // Reporting creates the record asynchronously, and its owner ties it to this test's
        // clinic.
        assertTrue(runUntil { Stub.backend.records().any { it.owner == "c4scan" } })
        val r = Stub.backend.records().first { it.owner == "c4scan" }
        assertEquals("张三", r.patientName)
        assertEquals(setOf("main", "left", "right", "top", "bottom", "occlude_main", "occlude_left", "occlude_right"), r.imageUrls.map { it.position }.toSet())
        val uploads = Stub.backend.uploads()
        // Each picture URL must name a file that was actually uploaded, keyed by the part of the
        // URL after /oss/.
        for (p in r.imageUrls) assertTrue(p.imgUrl, uploads.containsKey(p.imgUrl.substringAfter("/oss/")))
        // A quota of 5 minus this one report leaves 4.
        assertEquals(4, clinic.remainingQuota)
        assertTrue(runUntil { Constants.clinicScanID == r.id })

        // The complete label changes once the report is ready, and only then does the progress
        // area open the preview.
        assertTrue(runUntil { scan.view<TextView>(R.id.txt_complte).text == "查看报告" })
        scan.view<View>(R.id.rl_comlete_progress).performClick()
        val pdf = track(next(scan, PDFPreviewActivity::class.java)).get()
        assertEquals("张三的口腔监测报告", pdf.view<TextView>(R.id.txt_nav_title).text)
        val file = pdfFile(pdf, r.pdfUrl)
        // The download and the stub's viewed flag are both required, and the saved bytes must
        // match what the stub serves at pdfUrl.
        assertTrue(runUntil { file.length() > 0 && r.viewed })
        assertArrayEquals(URL(r.pdfUrl).readBytes(), file.readBytes())
    }

    @Test
    fun c4_patientNameLengthAndVolume() {
        clinicLogin("c4name")
        val scan = open(ClinicScanActivity::class.java).get()
        val name = scan.view<EditText>(R.id.txt_user_name)
        // Inserts one character at a time at the cursor, so each character meets the input filters
        // on its own, as typing would.
        fun type(s: String) = s.forEach { name.text.insert(name.selectionStart, it.toString()) }
        type("   ")
        // A name of spaces only leaves next disabled.
        assertFalse(scan.view<View>(R.id.txt_next).isEnabled)
        name.setText("")
        type("abcdefghijklm")
        // Thirteen letters are typed and twelve are kept.
        assertEquals("abcdefghijkl", name.text.toString())
        name.setText("")
        type("张三李四王ab五")
        // Five Han characters plus two letters fit and the sixth Han character is refused. With
        // twelve letters as the cap, this fits a Han character counting as two units: 5×2+2 = 12.
        assertEquals("张三李四王ab", name.text.toString())
        assertTrue(scan.view<View>(R.id.txt_next).isEnabled)

        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Progress 59 plus one press gives 60, and the volume becomes 60% of the maximum. For
        // example, a maximum of 15 gives 9.
        scan.view<SeekBar>(R.id.seekBar2).progress = 59
        scan.view<View>(R.id.iv_music_add).performClick()
        assertEquals((max * 0.6f).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun c4_volumeSliderStartsAtTheCurrentVolume() {
        clinicLogin("c4vol")
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Two thirds of the maximum, by integer division; a maximum of 15 gives 10. One press from
        // a slider that starts at this volume still maps back to 10. A slider starting anywhere
        // else would set a different volume.
        val volume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        val scan = open(ClinicScanActivity::class.java).get()
        scan.view<View>(R.id.iv_music_add).performClick()
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    /** The name length filters, which no screen sets yet, on a plain field: a typed-over selection gives its units back, a Han character at the cap stays out. */
    @Test
    fun nameLengthFiltersReplaceSelectionAndKeepTheCap() {
        val field = EditText(app())
        fun typeOver(filter: InputFilter, text: String, from: Int, to: Int, typed: String): String {
            // Filters are removed before setText so that the starting text goes in unfiltered.
            // Only the typed replacement is then judged.
            field.filters = arrayOf()
            field.setText(text)
            field.filters = arrayOf(filter)
            field.setSelection(from, to)
            field.text.replace(field.selectionStart, field.selectionEnd, typed)
            return field.text.toString()
        }
        // At five letters the default cap leaves no room for a Han character. Selecting "ef" gives
        // two units back, so "g" fits.
        assertEquals("abcde", typeOver(ChineseEnglishLengthFilter(), "abcde", 5, 5, "张"))
        assertEquals("abcdg", typeOver(ChineseEnglishLengthFilter(), "abcdef", 4, 6, "g"))
        // Six Han characters are 12 units; replacing one with another keeps the total at 12.
        // Replacing two letters of twelve with 张 gives 10+2 = 12.
        assertEquals("张三李四王六", typeOver(NameLengthFilter(12), "张三李四王五", 5, 6, "六"))
        assertEquals("abcdefghij张", typeOver(ChineseInputFilter(12), "abcdefghijkl", 10, 12, "张"))
    }

    @Test
    fun c4_reviewPageSlotsClearQuotaAndSave() {
        val clinic = clinicLogin("c4rev", quota = 0)
        // Position 6, the right occlusion picture, is not seeded, so the report is refused with a
        // toast that names it.
        val scan = reviewPage("赵六", shots = false, seed = setOf(0, 1, 2, 3, 4, 7, 8))
        scan.view<View>(R.id.txt_report).performClick()
        assertEquals("请先拍摄右侧咬合照片", toast())
        slot(scan, R.id.iv_tooth_occlude_right).performClick()
        // Tapping an empty slot opens the camera at that slot's position to retake it. This
        // controller is not tracked, so it is destroyed here by hand.
        val retake = next(scan, GuideScanActivity::class.java)
        assertEquals(6, retake.get().mImagePosition)
        retake.pause().stop().destroy()

        picture(6)
        // setPic reloads the slot from the file just seeded in Constants.
        slot(scan, R.id.iv_tooth_occlude_right).setPic()
        slot(scan, R.id.iv_tooth_occlude_left).performClick()
        val image = track(next(scan, ImageActivity::class.java)).get()
        // The viewer counts pages in camera position order 0–4 and 6–8, so position 3 (left
        // occlusion) is page 4 of 8.
        assertEquals("4/8", image.view<TextView>(R.id.txt_page_position).text)

        report(scan)
        // With no quota left, the report stops at a toast and creates no record.
        assertTrue(runUntil { toast() == "剩余扫描次数不足" })
        assertTrue(Stub.backend.records().none { it.owner == "c4rev" })

        galleryStoresPictures()
        // Saving the images alone still works at zero quota. It creates an onlySaveImg record and
        // uses no quota.
        scan.view<View>(R.id.txt_save).performClick()
        assertEquals("保存成功", toast())
        assertTrue(runUntil { Stub.backend.records().any { it.owner == "c4rev" } })
        val saved = Stub.backend.records().first { it.owner == "c4rev" }
        assertTrue(saved.onlySaveImg && saved.imageUrls.all { it.imgUrl.isNotEmpty() })
        assertEquals(0, clinic.remainingQuota)

        // Deleting one slot clears its Constants file, and clearing the images empties every slot.
        slot(scan, R.id.iv_tooth_occlude_right).mDeleteView!!.performClick()
        assertNull(Constants.URL_SCAN_8)
        assertEquals(View.GONE, slot(scan, R.id.iv_tooth_occlude_right).mDeleteView!!.visibility)
        scan.view<View>(R.id.txt_clear_image).performClick()
        for (id in slots) assertEquals(View.GONE, slot(scan, id).mDeleteView!!.visibility)
        assertNull(Constants.URL_MAIN_PIC)
    }

    @Test
    fun c4_savedAndReportedRecordsCarryTheCurrentPictures() {
        clinicLogin("c4cur")
        val scan = reviewPage("孙八", shots = false, seed = setOf(0))
        galleryStoresPictures()
        fun records() = Stub.backend.records().filter { it.owner == "c4cur" }
        fun main(r: StubBackend.Record) = Stub.backend.uploads()[r.imageUrls.first { it.position == "main" }.imgUrl.substringAfter("/oss/")]
        scan.view<View>(R.id.txt_save).performClick()
        assertEquals("保存成功", toast())
        assertTrue(runUntil { records().size == 1 })
        // With only main seeded, the other positions are sent with empty URLs.
        assertEquals(listOf("main"), records()[0].imageUrls.filter { it.imgUrl.isNotEmpty() }.map { it.position })

        for (p in setOf(1, 2, 3, 4, 6, 7, 8)) picture(p)
        scan.view<View>(R.id.txt_save).performClick()
        assertTrue(runUntil { records().size == 2 })
        assertTrue(records()[1].imageUrls.all { it.imgUrl.isNotEmpty() })

        // A 16×16 image replaces the main picture, and a post of position 0 on picPosition tells
        // the page about it. The report must upload these new bytes rather than reuse the earlier
        // upload.
        val rescanned = photo(16, 16)
        Constants.URL_MAIN_PIC = File(app().externalCacheDir, "rescan.jpg").also { it.writeBytes(rescanned) }
        LiveEventBus.get("picPosition", Int::class.java).post(0)
        report(scan)
        assertTrue(runUntil { records().any { !it.onlySaveImg } })
        assertArrayEquals(rescanned, main(records().first { !it.onlySaveImg }))
    }

    @Test
    fun c4_reportPageWithAnimationsOffUnlocksTheReport() {
        clinicLogin("c4last")
        val r = analysedRecord("main")
        // The page takes the record to report on from Constants.clinicScanID.
        Constants.clinicScanID = r.id
        ValueAnimator.setDurationScale(0f) // animations off: the progress jumps straight to its end
        val scan = open(ClinicScanActivity::class.java).get()
        // Three EventPageNext posts move the page on without the name page or the camera. The
        // camera intent it starts is dropped.
        repeat(3) { LiveEventBus.get<Any>("EventPageNext").post(true) }
        shadowOf(scan).nextStartedActivity
        assertTrue(runUntil { scan.findViewById<TextView>(R.id.txt_complte)?.text == "查看报告" })
        scan.view<View>(R.id.rl_comlete_progress).performClick()
        // The preview gets the record's pdfUrl as its "url" extra.
        assertEquals(r.pdfUrl, track(next(scan, PDFPreviewActivity::class.java)).get().intent.getStringExtra("url"))
    }

    @Test
    fun c5_retakeDetectsCapturesUploadsWithTorchAndPrompts() {
        clinicLogin("c5")
        // Position 3 is left out, so the left occlusion slot is empty and opens the camera.
        val scan = reviewPage("钱七", shots = false, seed = setOf(0, 1, 2, 4, 6, 7, 8))
        slot(scan, R.id.iv_tooth_occlude_left).performClick()
        val camera = track(next(scan, GuideScanActivity::class.java))
        val cam = camera.get()
        waitUntil { true }
        assertEquals("请咬合后拍摄左侧", cam.view<TextView>(R.id.txt_scan_title).text)
        // CameraX reports torch ON as 1 and OFF as 0. The torch is on while scanning and off once
        // the camera pauses.
        assertEquals(1, cam.camera!!.cameraInfo.torchState.value)

        val before = Stub.backend.uploads().keys
        Thread.sleep(2100) // frames are uploaded while scanning, at most one each 2 s of the device's clock
        shoot(cam)
        assertEquals(64, BitmapFactory.decodeFile(Constants.URL_SCAN_7!!.path).width)
        fun added() = Stub.backend.uploads().keys - before
        // Waits until the retaken view and main both have uploaded URLs and an upload named with
        // /icon_ has appeared. Upload keys carry the name of their view.
        assertTrue(runUntil { Constants.scanUrl7.isNotEmpty() && Constants.mainUrl.isNotEmpty() && added().any { it.contains("/icon_") } })
        assertTrue(added().any { it.contains("/occlude_left_") } && added().any { it.contains("/main_") })
        assertTrue(cam.isFinishing)
        camera.pause()
        assertEquals(0, cam.camera!!.cameraInfo.torchState.value)
        val sounds = shadowOf(SoundHelper.mSoundPool)
        // The SoundPool shadow records which resources were played, so both sound resources must
        // have played.
        assertTrue(sounds.wasResourcePlayed(R.raw.guide_begin_6) && sounds.wasResourcePlayed(R.raw.audio2))
    }

    @Test
    fun c5_toothDetectionListsAMergedBottomToothOnce() {
        fun box(x1: Float, y1: Float, x2: Float, y2: Float) = AlgorithmApplication.MetaInfo().apply {
            // Area is counted inclusively. For example, 100..140 by 100..220 gives 41×121 = 4961.
            setX1(x1); setY1(y1); setX2(x2); setY2(y2); setArea((x2 - x1 + 1) * (y2 - y1 + 1))
        }
        // Two top teeth split by the reference box, and a bottom tooth left of the first that merges into quadrant 1.
        val teeth = listOf(box(100f, 100f, 140f, 220f), box(150f, 100f, 190f, 220f), box(60f, 155f, 95f, 250f))
        val context = AlgorithmApplication(null, null).analysisCoordinate(teeth, listOf(box(100f, 100f, 200f, 200f)))
        // Each box must appear exactly once, in this order. The third box is listed as quadrant 2,
        // index 1.
        assertEquals(listOf(1 to 1, 1 to 2, 2 to 1), context.allTeeth.map { it.quadrant to it.index })
    }

    @Test
    fun c5_scanEndsOnceAndNeverAfterBack() {
        clinicLogin("c5once")
        collecting("EventPageNext") { events ->
            picture(0)
            // The camera is opened directly at id 3 with next set. After one shot and 500 ms more,
            // exactly one EventPageNext must have been posted.
            val cam = open(GuideScanActivity::class.java, Intent(app(), GuideScanActivity::class.java).putExtra("id", 3).putExtra("next", true)).get()
            shoot(cam)
            assertTrue(runUntil { Constants.scanUrl7.isNotEmpty() && Constants.mainUrl.isNotEmpty() })
            run(500)
            assertEquals(1, events.size)

            val before = Stub.backend.uploads().keys
            val left = open(GuideScanActivity::class.java, Intent(app(), GuideScanActivity::class.java).putExtra("id", 2).putExtra("next", true)).get()
            assertTrue(runUntil { left.hasCallTip })
            doubleTap(left)
            // After the double tap, the confirm layer rl_sure appears. Pressing back there must
            // post no page event and upload no left picture, even 6 s later.
            assertTrue(runUntil { left.view<View>(R.id.rl_sure).visibility == View.VISIBLE })
            left.view<View>(R.id.iv_backs).performClick()
            run(6000)
            settle()
            assertEquals(1, events.size)
            assertTrue((Stub.backend.uploads().keys - before).none { "/left_" in it })
        }
    }

    @Test
    fun c6_mockScanPostsNothing() {
        val clinic = clinicLogin("c6")
        // Mock mode changes the title and hides the report button. After next and 3 s, nothing has
        // reached the stub and the quota is untouched.
        Constants.hasMockScan = true
        val scan = reviewPage("模拟", shots = true)
        assertEquals("模拟扫描", scan.view<TextView>(R.id.txt_title).text)
        assertEquals(View.GONE, scan.view<View>(R.id.txt_report).visibility)
        scan.view<View>(R.id.txt_next).performClick()
        waitUntil { scan.findViewById<View>(R.id.rl_comlete_progress) != null }
        assertEquals("模拟扫描已完成", scan.view<TextView>(R.id.txt_scan_title).text)
        run(3000)
        assertTrue(Stub.backend.records().none { it.owner == "c6" })
        assertEquals(clinic.totalQuota, clinic.remainingQuota)
    }

    @Test
    fun c8_pdfMarkedReadDownloadedSharedAndBadLink() {
        clinicLogin("c8")
        val r = analysedRecord("main")
        val intent = Intent(app(), PDFPreviewActivity::class.java).putExtra("id", r.id).putExtra("url", r.pdfUrl)
            .putExtra("value", "王五的口腔监测报告").putExtra("clinic", true)
        val pdf = open(PDFPreviewActivity::class.java, intent).get()
        // Opening the preview both downloads the file and marks the record viewed.
        assertTrue(runUntil { pdfFile(pdf, r.pdfUrl).length() > 0 && r.viewed })

        pdf.view<View>(R.id.iv_share_pdf).performClick()
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        val input = share.findViewById<EditText>(R.id.txt_input)
        // The share dialog's name defaults to the "value" extra. The typed name becomes the file
        // name with .pdf added, and the chooser wraps an ACTION_SEND whose stream URI ends in that
        // name.
        assertEquals("王五的口腔监测报告", input.text.toString())
        input.setText("王五")
        share.findViewById<View>(R.id.btn_selectPositive).performClick()
        assertTrue(File(pdf.getExternalFilesDir(null), "王五.pdf").exists())
        val chooser = shadowOf(pdf).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("王五.pdf", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        // A URL the stub does not serve must show a failure toast and leave no file under the
        // download name.
        val bad = Intent(intent).putExtra("url", Stub.backend.url() + "/files/none.pdf")
        val broken = open(PDFPreviewActivity::class.java, bad).get()
        assertTrue(runUntil { toast().startsWith("报告下载失败") })
        assertFalse(pdfFile(broken, "none.pdf").exists())
    }

    @Test
    fun c9_reportedMistakeReachesStubAndRebuiltPdfReloads() {
        clinicLogin("c9")
        val r = analysedRecord("main", "left")
        val intent = Intent(app(), PDFPreviewActivity::class.java).putExtra("id", r.id).putExtra("url", r.pdfUrl).putExtra("clinic", true)
        val pdf = open(PDFPreviewActivity::class.java, intent).get()
        pdf.view<View>(R.id.btn_error).performClick()
        // The feedback screen starts only after a network answer, hence the wait.
        assertTrue(runUntil { shadowOf(pdf).peekNextStartedActivity() != null })
        val errors = track(next(pdf, SumitErrorActivity::class.java)).get()
        val list = errors.view<RecyclerView>(R.id.list_error)
        assertTrue(runUntil { list.adapter?.itemCount == 7 })
        // Measuring and laying out the list creates view holders, so item 1 can be clicked. Its
        // seven rows come from this two-view record.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_item).performClick()
        errors.view<View>(R.id.sumit_btn).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { shadowOf(errors).peekNextStartedActivity() != null })
        val regen = track(next(errors, RegeneratePdf::class.java))
        assertTrue(runUntil { regen.get().isFinishing })
        // The stub records the removed log id as "<id>-1-1". Once it stops waiting, the rebuild
        // screen finishes, a toast is shown and the reloaded PDF carries the stub's feedback
        // marker.
        assertEquals(listOf("${r.id}-1-1"), r.removedLogIds)
        assertFalse(r.waitRebuild)
        assertEquals("AI报告已更新", toast())
        assertTrue(runUntil { String(pdfFile(pdf, r.pdfUrl).readBytes()).contains("Removed by feedback: 1") })

        // A record with no pictures makes the error button show a toast and start nothing.
        val none = analysedRecord()
        val empty = open(PDFPreviewActivity::class.java, Intent(intent).putExtra("id", none.id)).get()
        empty.view<View>(R.id.btn_error).performClick()
        assertTrue(runUntil { toast() == "该报告暂无可反馈的内容" })
        assertNull(shadowOf(empty).nextStartedActivity)
    }

    @Test
    fun c9_mistakeReportThatFailsKeepsTheScreenForAnotherTry() {
        clinicLogin("c9fail")
        val r = analysedRecord("main", "left")
        val errors = open(SumitErrorActivity::class.java, Intent(app(), SumitErrorActivity::class.java).putExtra("relationId", r.id)).get()
        val list = errors.view<RecyclerView>(R.id.list_error)
        assertTrue(runUntil { list.adapter?.itemCount == 7 })
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_item).performClick()
        // Submitting offline must leave the screen open and start nothing. The same selection is
        // then submitted again once back online.
        offline {
            errors.view<View>(R.id.sumit_btn).performClick()
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        run(1000)
        assertNull(shadowOf(errors).peekNextStartedActivity())
        assertFalse(errors.isFinishing)

        errors.view<View>(R.id.sumit_btn).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(runUntil { shadowOf(errors).peekNextStartedActivity() != null })
        assertEquals(RegeneratePdf::class.java.name, shadowOf(errors).nextStartedActivity.component!!.className)
        assertEquals(listOf("${r.id}-1-1"), r.removedLogIds)
    }

    @Test
    fun c9_rebuildScreenPollsOnceASecondAndEndsOnce() {
        clinicLogin("c9poll")
        val r = analysedRecord("main")
        r.waitRebuild = true
        collecting("pdfGenerate") { events ->
            val regen = open(RegeneratePdf::class.java, Intent(app(), RegeneratePdf::class.java).putExtra("relationId", r.id))
            // A pause and resume before counting means that a poller started again on resume would
            // show up as extra polls.
            regen.pause().resume()
            // The trailing space keeps the count for id 1 from also matching id 12.
            fun polls() = Stub.backend.requestLog().count { it.startsWith("GET /api/app/clinic/report/analyzed?relationId=${r.id} ") }
            assertTrue(runUntil { polls() > 0 })
            settle() // polls already sent reach the stub before counting starts
            val first = polls()
            run(3000)
            settle()
            // 3000 ms of looper time must give exactly 3 polls, one a second.
            assertEquals(3, polls() - first)

            // Once rebuilding ends, the screen finishes and posts pdfGenerate once, even after 3 s
            // more.
            r.waitRebuild = false
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) }
            assertTrue(runUntil { regen.get().isFinishing })
            run(3000)
            assertEquals(1, events.size)
        }
    }

    @Test
    fun c12_linkRequestThatFailsIsShownAndTheScreenCloses() {
        clinicLogin("c12fail")
        val qr = open(QrScanActivity::class.java).get()
        // Delivering a code offline shows the network toast and closes the screen.
        offline { assertTrue(RemoteView.deliver("beyke://ENC-2")) }
        assertEquals("网络不可用", toast())
        assertTrue(runUntil { qr.isFinishing })
    }

    @Test
    fun c12_qrResultLinksTheAnalysedReport() {
        clinicLogin("c12")
        val noReport = open(QrScanActivity::class.java).get()
        // Before this clinic has an analysed record, a delivered code only closes the screen.
        assertTrue(RemoteView.deliver("beyke://ENC-0"))
        assertTrue(runUntil { noReport.isFinishing })

        val r = analysedRecord("main")
        Constants.clinicScanID = r.id
        val scan = open(ClinicScanActivity::class.java).get()
        repeat(3) { LiveEventBus.get<Any>("EventPageNext").post(true) }
        // Reaching the report step copies the record's id into recordAiID.
        assertTrue(runUntil { Constants.recordAiID == r.id.toString() })
        scan.finish()

        open(QrScanActivity::class.java)
        // The stub stores the delivered text after the scheme as the record's aiLink.
        assertTrue(RemoteView.deliver("beyke://ENC-1"))
        assertTrue(runUntil { toast() == "关联成功" })
        assertEquals("ENC-1", r.aiLink)
    }
}
