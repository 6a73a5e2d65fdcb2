package com.obsato.iWhite

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import stub.backend.StubBackend
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** The stub backend for this test JVM, and the app pointed at it through the URL settings. */
object Stub {
    val backend: StubBackend by lazy {
        StubBackend.setAnalyseDelayMs(300)
        StubBackend.start(0).also {
            System.setProperty("api.url", it.url() + "/api/")
            System.setProperty("wechat.url", it.url())
        }
    }
}

/** Runs the main looper until [done] holds, as the app's network answers arrive on it. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Lets replies still on their way arrive while their screens are alive; tests call it before closing them. */
fun settle(ms: Long = 500) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Starts the activity that [from] last started, as Android would. */
fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
    if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component?.className}")
    return Robolectric.buildActivity(cls, intent).setup()
}

fun <T : View> Activity.view(id: Int): T = findViewById(id)

/** Runs [block] while the device has no network. */
fun offline(block: () -> Unit) {
    val cm = app().getSystemService(ConnectivityManager::class.java)
    val network = cm.activeNetworkInfo
    shadowOf(cm).setActiveNetworkInfo(null)
    try {
        block()
    } finally {
        shadowOf(cm).setActiveNetworkInfo(network)
    }
}

fun app(): BeykeApplication = RuntimeEnvironment.getApplication() as BeykeApplication

/** A real [w] x [h] JPEG, as a gallery holds. */
fun photo(w: Int, h: Int): ByteArray =
    ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

/**
 * Answers [screen]'s gallery pick with a content URI serving [jpeg], then runs the uCrop screen that [screen]
 * starts as a user would: it shows the picture, its crop action writes the result, which goes back to [screen].
 * Returns the cropped file's bytes.
 */
fun pickAndCrop(screen: Activity, jpeg: ByteArray): ByteArray {
    val pick = shadowOf(screen).nextStartedActivityForResult
    assertEquals(Intent.ACTION_PICK, pick.intent.action)
    val picked = Uri.parse("content://media/external/images/media/7")
    shadowOf(app().contentResolver).registerInputStreamSupplier(picked) { jpeg.inputStream() }
    shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
    val started = shadowOf(screen).nextStartedActivityForResult
    assertEquals(UCrop.REQUEST_CROP, started.requestCode)
    val crop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).setup().get()
    val image = crop.findViewById<UCropView>(R.id.ucrop).cropImageView
    waitUntil("picture shown") { image.drawable != null }
    shadowOf(crop).clickMenuItem(R.id.menu_crop)
    waitUntil("cropped") { crop.isFinishing }
    val result = shadowOf(crop)
    assertEquals(UCrop.getError(result.resultIntent ?: Intent())?.toString(), Activity.RESULT_OK, result.resultCode)
    shadowOf(screen).receiveResult(started.intent, result.resultCode, result.resultIntent)
    return File(UCrop.getOutput(result.resultIntent)!!.path!!).readBytes()
}
