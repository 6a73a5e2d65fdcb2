package com.obsato.iWhite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.backend.StubBackend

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

fun app(): BeykeApplication = RuntimeEnvironment.getApplication() as BeykeApplication
