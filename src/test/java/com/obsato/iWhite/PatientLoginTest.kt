/*
 * Exercises patient start-up, the agreement, WeChat and SMS login, phone binding, routing by
 * onboarding stage, profile setup and activation. It builds real activities with Robolectric and
 * checks what they start, show and send to the stub backend. Every screen opened through open or
 * go is recorded in opened, and closeScreens tears them down in reverse order after each test.
 * Helpers log in over plain HTTP to the stub, read issued SMS codes from it, and fake WeChat's
 * reply so WXEntryActivity receives an auth response. Answers from background requests are awaited
 * with waitUntil rather than assumed to be synchronous.
 */
package com.obsato.iWhite

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonParser
import com.obsato.api.api.Api
import com.obsato.api.utils.SaveUtils
import com.obsato.iWhite.api.ApiService
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.ui.AccountActiveActivity
import com.obsato.iWhite.ui.ActiveSuccActivity
import com.obsato.iWhite.ui.BindPhoneActivity
import com.obsato.iWhite.ui.GuideActivity
import com.obsato.iWhite.ui.LoginActivity
import com.obsato.iWhite.ui.LoginSelectActivity
import com.obsato.iWhite.ui.MainActivity
import com.obsato.iWhite.ui.UserInfoInitActivity
import com.obsato.iWhite.ui.WebActivity
import com.obsato.iWhite.ui.WelcomeActivity
import com.obsato.iWhite.wxapi.WXEntryActivity
import com.obsato.pda.api.ApiManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Jobs U1–U7 and C13: patient start-up, login and onboarding, driven through the real screens against the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // uCrop's crop screen decodes, scales and crops real pictures
class PatientLoginTest {
    /**
     * Controllers of the screens built through open or go, kept so closeScreens can tear them down
     * after each test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        settle()
        // Reversed so screens opened later, often started by earlier ones, close first.
        // runCatching keeps one failing lifecycle call from stopping the others.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        Stub.backend
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and already registered for teardown.
        return Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    }

    private fun <T : Activity> go(from: Activity, cls: Class<T>): T {
        // peekNextStartedActivity leaves the intent in the queue, so next can still take it.
        waitUntil(cls.simpleName) { shadowOf(from).peekNextStartedActivity() != null }
        return next(from, cls).also { opened += it }.get()
    }

    /** Waits for [a] to start [cls], passing over the intents it started before (a picker or crop read for its result). */
    private fun startedBy(a: Activity, cls: Class<*>, why: String = ""): Intent {
        var found: Intent? = null
        waitUntil("$why ${cls.simpleName}") {
            // Drains the started-intent queue until an intent for cls appears, dropping intents
            // for other classes. When the queue empties, the loop breaks and waitUntil retries
            // later, and found keeps its value across retries.
            while (found == null) {
                val i = shadowOf(a).nextStartedActivity ?: break
                if (i.component?.className == cls.name) found = i
            }
            found != null
        }
        return found!!
    }

    /**
     * Prefers the text in the app's custom toast layout (toast_tv) and falls back to the plain
     * toast text. Returns null when no toast was shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Builds an 11-digit number from "137" and the last eight digits of the microsecond clock,
     * zero-padded. For example, 12345678901234 ns gives 12345678901 µs, which mod 100000000 is
     * 45678901, so the number is 13745678901.
     */
    private fun freshPhone() = "137" + (System.nanoTime() / 1000 % 100000000).toString().padStart(8, '0')

    private fun agreed() = SaveUtils.put("hasAgressProtocol", true)

    /**
     * Posts JSON straight to the stub's REST API, bypassing the app, and returns the body. An
     * error status makes reading inputStream throw.
     */
    private fun post(path: String, json: String) = (URL(Stub.backend.url() + "/api/" + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.write(json.toByteArray())
        inputStream.reader().readText()
    }

    /** A patient who logged in by phone earlier, now at onboarding [stage]. */
    private fun loggedIn(stage: Int): StubBackend.User {
        // Requests a code, logs in with the code the stub recorded, hands the token to UserManager
        // as the app would, and then forces the stub user's stage.
        val phone = freshPhone()
        Stub.backend
        post("app/user/phone/authCode", """{"phone":"$phone"}""")
        val login = post("app/user/phone/login", """{"phone":"$phone","authCode":"${Stub.backend.lastSmsCode(phone)}"}""")
        // Expects the answer to be shaped as {data:{token:...}}; any other shape throws here.
        UserManager.getInstance().login(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
        return Stub.backend.user(phone).also { setStage(it, stage) }
    }

    /**
     * Changes the stage while holding the backend's monitor, so it does not interleave with code
     * synchronised on the same object.
     */
    private fun setStage(u: StubBackend.User, stage: Int) = synchronized(Stub.backend) { u.operateStage = stage }

    private fun requestCode(screen: Activity, phone: String) {
        screen.view<EditText>(R.id.txt_accouont).setText(phone)
        screen.view<View>(R.id.code_coutdown).performClick()
        // A successful code request disables the countdown button, so that state is the signal
        // that the stub has issued a code.
        waitUntil("SMS code") { !screen.view<View>(R.id.code_coutdown).isEnabled }
    }

    /** Taps WeChat login on [welcome] and answers as WeChat does: its intent to WXEntryActivity with the auth code. */
    private fun weChatLogin(welcome: WelcomeActivity, code: String) {
        // Registering WeChat's package makes the app see WeChat as installed, so the tap starts an
        // intent to that package.
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        welcome.view<View>(R.id.ll_login_wechat).performClick()
        val toWeChat = shadowOf(welcome).nextStartedActivity
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        // The request is rebuilt from the intent extras to read the scope and state the app sent,
        // and the reply echoes that state.
        val req = SendAuth.Req(toWeChat.extras)
        assertEquals("snsapi_userinfo", req.scope)
        val answer = Bundle().also { SendAuth.Resp().apply { this.code = code; state = req.state }.toBundle(it) }
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        // A context that reports WeChat's package name, so the message appears to come from
        // WeChat.
        val weChat = object : ContextWrapper(app()) {
            override fun getPackageName() = "com.tencent.mm"
        }
        assertTrue(MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app().packageName
            content = "weixin://sendresp?appid=" + Constants.APPID_WECHAT
            bundle = answer
        }))
        // The intent captured on the application is handed to a real WXEntryActivity, which must
        // finish after handling the response.
        val entry = open(WXEntryActivity::class.java, shadowOf(app()).nextStartedActivity)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun u1_agreementOpensItsPagesAndAcceptingUnlocksLogin() {
        val welcome = open(WelcomeActivity::class.java)
        assertEquals(View.VISIBLE, welcome.view<View>(R.id.view_argree).visibility)
        val text = welcome.view<View>(R.id.view_argree).findViewById<TextView>(R.id.tv_content)
        // The agreement text carries clickable spans. The loop expects the first to open the user
        // agreement and the second the privacy policy, in that order.
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        for ((i, page) in listOf(R.string.url_user_protocal to "用户协议", R.string.url_user_private to "隐私政策").withIndex()) {
            links[i].onClick(text)
            val web = go(welcome, WebActivity::class.java)
            assertEquals(page.second, web.view<TextView>(R.id.txt_nav_title).text.toString())
            val url = app().getString(page.first)
            assertEquals(url, shadowOf(web.view<WebView>(R.id.web_base)).lastLoadedUrl)
            // The stub serves each page at the URL's path, so the page is fetched from the stub
            // and must contain its title.
            assertTrue(URL(Stub.backend.url() + Uri.parse(url).path).readText().contains(page.second))
        }

        welcome.view<View>(R.id.bt_ok).performClick()
        assertEquals(View.GONE, welcome.view<View>(R.id.view_argree).visibility)
        assertTrue(SaveUtils.getBoolean("hasAgressProtocol", false))
        // Accepting also sets the auth flag in the "jpush" preferences.
        assertTrue(app().getSharedPreferences("jpush", 0).getBoolean("auth", false))
        welcome.view<View>(R.id.ll_login_phone).performClick()
        go(welcome, LoginActivity::class.java)
    }

    @Test
    fun u1_declineClosesAppAndUntickedBoxBlocksLogin() {
        val select = open(LoginSelectActivity::class.java)
        // Declining finishes the screen and leaves the agreement flag unset.
        select.view<View>(R.id.bt_cancel).performClick()
        assertTrue(select.isFinishing)
        assertFalse(SaveUtils.getBoolean("hasAgressProtocol", false))

        agreed()
        val welcome = open(WelcomeActivity::class.java)
        // With the agreement saved, this tap must leave the box unticked. Both login buttons then
        // only toast and start nothing.
        welcome.view<View>(R.id.ll_login_check).performClick()
        welcome.view<View>(R.id.ll_login_phone).performClick()
        welcome.view<View>(R.id.ll_login_wechat).performClick()
        assertEquals(app().getString(R.string.content_agress_protocal), toast())
        assertNull(shadowOf(welcome).peekNextStartedActivity())
    }

    @Test
    fun u2_weChatLoginOfNewAccountGoesToBindPhone() {
        agreed()
        val welcome = open(WelcomeActivity::class.java)
        // A unique code per run. The stub's unionId and avatar path are derived from it as wx_
        // followed by the code.
        val code = "u2" + System.nanoTime()
        weChatLogin(welcome, code)
        val bind = startedBy(welcome, BindPhoneActivity::class.java)
        assertEquals("wx_$code", bind.getStringExtra("id"))
        assertEquals(Stub.backend.url() + "/oss/wx/wx_$code.png", bind.getStringExtra("avatar"))
        assertTrue(Stub.backend.requestLog().any { it.startsWith("POST /api/app/user/wechat/login") && it.contains("\"unionId\":\"wx_$code\"") })
        // A new WeChat account stays logged out until a phone is bound.
        assertFalse(UserManager.getInstance().hasLogin())
    }

    @Test
    fun u2_refusedWeChatCodeStaysOnWelcome() {
        agreed()
        val welcome = open(WelcomeActivity::class.java)
        // An empty code is the refused case. The app must toast the failure and never send a login
        // with an empty unionId.
        weChatLogin(welcome, "")
        waitUntil("login failed toast") { toast() == "微信登录失败" }
        settle()
        assertNull(shadowOf(welcome).peekNextStartedActivity())
        assertFalse(Stub.backend.requestLog().any { it.startsWith("POST /api/app/user/wechat/login") && it.contains("\"unionId\":\"\"") })
    }

    @Test
    fun u3_phoneLoginWithSmsCode() {
        agreed()
        val welcome = open(WelcomeActivity::class.java)
        welcome.view<View>(R.id.ll_login_phone).performClick()
        val login = go(welcome, LoginActivity::class.java)
        val countdown = login.view<TextView>(R.id.code_coutdown)
        // The idle label is kept so it can be compared after the countdown ends.
        val label = countdown.text.toString()
        val phone = freshPhone()
        requestCode(login, phone)
        assertEquals("60s", countdown.text.toString())
        login.view<EditText>(R.id.txt_code).setText(Stub.backend.lastSmsCode(phone))
        login.view<View>(R.id.ll_login_phone).performClick()

        startedBy(login, UserInfoInitActivity::class.java)
        // Logging in finishes the welcome screen that started the login screen.
        assertTrue(welcome.isFinishing)
        assertTrue(UserManager.getInstance().hasLogin())
        waitUntil("user info") { Constants.mUserInfo?.phone == phone }
        // Advancing the main looper 60 seconds runs out the countdown, which restores the label
        // and re-enables the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(label, countdown.text.toString())
        assertTrue(countdown.isEnabled)
    }

    @Test
    fun u3_emptyPhoneAndWrongCodeAreRefused() {
        val login = open(LoginActivity::class.java)
        login.view<View>(R.id.code_coutdown).performClick()
        assertEquals("请输入手机号", toast())
        val phone = freshPhone()
        login.view<EditText>(R.id.txt_accouont).setText(phone)
        // With a phone entered but no code, the login button stays disabled.
        assertFalse(login.view<View>(R.id.ll_login_phone).isEnabled)

        requestCode(login, phone)
        // Picks a code that must differ from the issued one: 000000, unless that is the real code,
        // in which case 111111.
        val wrong = if (Stub.backend.lastSmsCode(phone) == "000000") "111111" else "000000"
        login.view<EditText>(R.id.txt_code).setText(wrong)
        login.view<View>(R.id.ll_login_phone).performClick()
        waitUntil("wrong-code toast") { toast() == app().getString(R.string.content_code_error) }
        assertFalse(UserManager.getInstance().hasLogin())
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun u4_bindPhoneToNewWeChatAccountThenWeChatLogsIn() {
        agreed()
        val welcome = open(WelcomeActivity::class.java)
        val code = "u4" + System.nanoTime()
        weChatLogin(welcome, code)
        val bind = go(welcome, BindPhoneActivity::class.java)
        val phone = freshPhone()
        requestCode(bind, phone)
        bind.view<EditText>(R.id.txt_code).setText(Stub.backend.lastSmsCode(phone))
        bind.view<View>(R.id.ll_bind_phone).performClick()

        val info = startedBy(bind, UserInfoInitActivity::class.java)
        assertEquals(Stub.backend.url() + "/oss/wx/wx_$code.png", info.getStringExtra("avatar"))
        // Binding stores the WeChat unionId on the user who owns the phone.
        assertEquals("wx_$code", Stub.backend.user(phone).unionId)

        // Screens are closed and the user logged out so the second WeChat login starts fresh. The
        // unionId is now known, so it goes straight to UserInfoInitActivity with id 1.
        closeScreens()
        UserManager.getInstance().userExit()
        val again = open(WelcomeActivity::class.java)
        weChatLogin(again, code)
        assertEquals(1, startedBy(again, UserInfoInitActivity::class.java).getIntExtra("id", 0))
        assertTrue(UserManager.getInstance().hasLogin())
    }

    @Test
    fun u4_failedCodeRequestClosesWaitDialog() {
        val bind = open(BindPhoneActivity::class.java, Intent(app(), BindPhoneActivity::class.java).putExtra("id", "wx_u4"))
        // Replaces ApiManager's private apiService by reflection with one aimed at an unreachable
        // address. Both the field and api.url are restored in finally.
        val service = ApiManager::class.java.getDeclaredField("apiService").apply { isAccessible = true }
        val live = service.get(ApiManager.getInstance())
        val saved = System.clearProperty("api.url")
        try {
            service.set(ApiManager.getInstance(), Api.getInstance().getApiService("http://127.0.0.1:9/api/", ApiService::class.java))
            bind.view<EditText>(R.id.txt_accouont).setText(freshPhone())
            bind.view<View>(R.id.code_coutdown).performClick()
            // The latest dialog is the wait dialog shown while the request runs, and it must close
            // once the request fails.
            val wait = ShadowDialog.getLatestDialog()
            assertTrue(wait.isShowing)
            waitUntil("wait dialog closed") { !wait.isShowing }
        } finally {
            System.setProperty("api.url", saved)
            service.set(ApiManager.getInstance(), live)
        }
    }

    @Test
    fun u5_routesByOnboardingStage() {
        agreed()
        // The user starts at stage 1 but is marked active locally, and the launch is still
        // expected to go straight to MainActivity.
        val user = loggedIn(1)
        UserManager.getInstance().updateActiveStatus(true)
        startedBy(open(LoginSelectActivity::class.java), MainActivity::class.java, "active")
        // The same launch sets up crash reporting with the application context.
        assertSame("crash reporting set up", app(), CrashReport.getContext())
        // Expected target for each stage from 1 to 5. Stage 1 goes to UserInfoInit and stage 4 to
        // Guide, both with id 1. Stages 2, 3 and 5 carry id 0. Stage 3 and above leave the user
        // marked active.
        val routes = listOf(UserInfoInitActivity::class.java, AccountActiveActivity::class.java, GuideActivity::class.java,
            GuideActivity::class.java, MainActivity::class.java)
        for ((i, cls) in routes.withIndex()) {
            val stage = i + 1
            setStage(user, stage)
            // The local active flag is cleared each round, so routing depends on the stage the
            // server reports.
            UserManager.getInstance().updateActiveStatus(false)
            val routed = startedBy(open(LoginSelectActivity::class.java), cls, "stage $stage")
            assertEquals("stage $stage", if (stage == 1 || stage == 4) 1 else 0, routed.getIntExtra("id", 0))
            assertEquals("stage $stage", stage >= 3, UserManager.getInstance().hasActive())
        }

        setStage(user, 3)
        UserManager.getInstance().updateActiveStatus(false)
        // At stage 3 the welcome screen routes to the guide and replaces the saved token, so the
        // old token is kept to detect the switch.
        val token = SaveUtils.getString("token", "")
        startedBy(open(WelcomeActivity::class.java), GuideActivity::class.java)
        waitUntil("switched token") { SaveUtils.getString("token", "") != token }
        assertTrue(UserManager.getInstance().hasActive())

        UserManager.getInstance().updateActiveStatus(false)
        UserManager.getInstance().updateState(5)
        // With local state 5, the welcome screen must go to MainActivity without another period
        // request. Counting the log entries before and after checks this.
        val asked = Stub.backend.requestLog().count { it.startsWith("GET /api/app/user/period") }
        val welcome = open(WelcomeActivity::class.java)
        startedBy(welcome, MainActivity::class.java)
        assertEquals(asked, Stub.backend.requestLog().count { it.startsWith("GET /api/app/user/period") })
    }

    @Test
    fun u6_profileAtRegistration() {
        agreed()
        val user = loggedIn(1)
        // Camera and storage are granted up front so the avatar picker opens without a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val info = go(open(LoginSelectActivity::class.java), UserInfoInitActivity::class.java)

        info.view<EditText>(R.id.et_user_name).setText("小白")
        info.view<View>(R.id.ll_login_phone).performClick()
        // Saving with a name but no avatar is refused with a toast.
        assertEquals(app().getString(R.string.toast_avatar_null), toast())

        info.view<View>(R.id.txt_sex_women).performClick()
        info.view<View>(R.id.ll_user_age).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val views = mutableListOf<View>()
        fun walk(v: View) {
            views += v
            if (v is ViewGroup) for (c in 0 until v.childCount) walk(v.getChildAt(c))
        }
        walk(picker.window!!.decorView)
        // Picker value 29 is shown on the screen as age 30.
        views.filterIsInstance<NumberPicker>().single().value = 29
        views.filterIsInstance<TextView>().single { it.text == "确定" }.performClick()
        assertEquals("30", info.view<TextView>(R.id.txt_user_age).text.toString())

        info.view<View>(R.id.iv_user_avatar).performClick()
        // A 600×400 photo is picked and cropped, and the crop must come out square.
        val cropped = pickAndCrop(info, photo(600, 400))
        ImageIO.read(cropped.inputStream()).run { assertEquals(width, height) }
        // Each attempt clears toasts and taps save. The loop ends on the first save that raises no
        // toast, which happens once the avatar upload has produced a URL.
        waitUntil("avatar URL") {
            ShadowToast.reset()
            info.view<View>(R.id.ll_login_phone).performClick()
            toast() == null
        }
        startedBy(info, AccountActiveActivity::class.java)
        // The stub user must hold the entered profile, gender 1 for the women option, stage 2, and
        // the exact cropped bytes at the avatar URL.
        val saved = Stub.backend.user(user.id)
        assertEquals("小白", saved.nickname)
        assertEquals(1, saved.gender)
        assertEquals("30", saved.age)
        assertEquals(2, saved.operateStage)
        assertArrayEquals(cropped, URL(saved.avatarUrl).readBytes())
    }

    @Test
    fun u7_waitForActivationThenActiveSucc() {
        agreed()
        val user = loggedIn(2)
        val active = go(open(LoginSelectActivity::class.java), AccountActiveActivity::class.java)
        // The activation screen shows the user's id once it has loaded.
        waitUntil("user id") { active.view<TextView>(R.id.txt_userid).text.toString() == user.id }

        active.view<View>(R.id.txt_next).performClick()
        waitUntil("not-active tip") { toast() == "账号暂未激活" }
        // Once the stub activates the account, the next tap gets a new token and opens
        // ActiveSuccActivity.
        Stub.backend.activate(user.id, "王医生", "示例医院")
        val token = SaveUtils.getString("token", "")
        active.view<View>(R.id.txt_next).performClick()
        val succ = startedBy(active, ActiveSuccActivity::class.java)
        waitUntil("switched token") { SaveUtils.getString("token", "") != token }
        assertTrue(UserManager.getInstance().hasActive())

        // The captured intent is replayed into a real ActiveSuccActivity so its continue button
        // can be exercised.
        val done = open(ActiveSuccActivity::class.java, succ)
        done.view<View>(R.id.txt_check_update).performClick()
        startedBy(done, GuideActivity::class.java)
    }

    @Test
    fun u7_changeAccountLogsOut() {
        loggedIn(2)
        val active = open(AccountActiveActivity::class.java)
        // Changing account logs the user out, starts the welcome screen and finishes this one.
        active.view<View>(R.id.txt_change_account).performClick()
        assertFalse(UserManager.getInstance().hasLogin())
        startedBy(active, WelcomeActivity::class.java)
        assertTrue(active.isFinishing)
    }

    @Test
    fun c13_newerServerVersionClosesLoginSelect() {
        // A server version above the app's must raise the store-update toast and close
        // LoginSelectActivity. finally restores 1.0.0 so other tests see no update.
        Stub.backend.setAndroidVersion("99.0.0")
        try {
            val select = open(LoginSelectActivity::class.java)
            waitUntil("update toast") { toast() == app().getString(R.string.content_update_shop) }
            assertTrue(select.isFinishing)
        } finally {
            Stub.backend.setAndroidVersion("1.0.0")
        }
    }
}
