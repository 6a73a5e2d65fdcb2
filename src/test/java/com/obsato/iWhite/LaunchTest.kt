/*
 * Checks that the launcher intent declared in the manifest opens LoginSelectActivity, which first
 * shows the agreement overlay with its box unticked. Tapping OK must then hide the overlay, tick
 * the box, save the flag under "hasAgressProtocol" and leave both login choices visible.
 */
package com.obsato.iWhite

import android.view.View
import android.widget.CheckBox
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.ui.LoginSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherFromManifestShowsAgreementThenLoginChoices() {
        // The value is discarded, so the property is read only for what its access does before any
        // screen is built.
        Stub.backend
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so the !!
        // fails here in that case.
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        assertEquals(LoginSelectActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginSelectActivity::class.java, launch).setup().get()

        val overlay = activity.view<View>(R.id.view_argree)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertFalse(activity.view<CheckBox>(R.id.iv_protocol_check).isChecked)

        activity.view<View>(R.id.bt_ok).performClick()

        assertEquals(View.GONE, overlay.visibility)
        assertTrue(activity.view<CheckBox>(R.id.iv_protocol_check).isChecked)
        assertTrue(SaveUtils.getBoolean("hasAgressProtocol", false))
        assertEquals(View.VISIBLE, activity.view<View>(R.id.ll_login_wechat).visibility)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.ll_login_phone).visibility)
    }
}
