/*
 * Resolves the launcher activity, runs it through Robolectric's setup and dumps its shown text
 * depth-first from the decor view; a second dump follows only if bt_ok is shown and gets clicked.
 */
package com.obsato.iWhite

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not a test): starts the stub backend, then the app from its
 * manifest's launcher, and prints what the screen shows, before and after agreeing.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("stub backend: " + Stub.backend.url())
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        // Throws if the class named by the launcher intent is not an Activity.
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        waitUntil { true }
        print(activity)
        activity.findViewById<View>(R.id.bt_ok)?.takeIf { it.isShown }?.let {
            println("-- tapping the agreement's OK --")
            it.performClick()
            waitUntil { true }
            print(activity)
        }
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName} ==")
        fun walk(v: View) {
            // isShown is false for any view under a hidden ancestor, so returning here drops whole
            // hidden subtrees.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) {
                // A label inside a clickable row counts as a button: only its direct parent is
                // checked, not further ancestors.
                val kind = if (v.isClickable || (v.parent as? View)?.isClickable == true) "button" else "text"
                println("[$kind] ${v.text.toString().replace("\n", " ")}")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
