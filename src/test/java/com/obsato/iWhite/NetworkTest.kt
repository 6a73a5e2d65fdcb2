package com.obsato.iWhite

import android.os.Looper
import androidx.lifecycle.Observer
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.api.api.Api
import com.obsato.api.api.HttpUtils
import com.obsato.api.api.SimpleSubscriber
import com.obsato.api.model.BaseBean
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.api.ApiService
import com.obsato.iWhite.manager.UserManager
import com.obsato.pda.api.ApiManager
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** Issue 3: the network layer (Api, HttpUtils, SimpleSubscriber, HttpResult, TokenInterceptor) against the stub. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    private fun <T> call(ob: Observable<HttpResult<T>>): Pair<HttpResult<T>, Boolean> {
        var result: HttpResult<T>? = null
        var onMain = false
        ApiManager.instance.request(ob, {
            result = it
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }, {})
        assertNull("answered before the main looper ran", result)
        waitUntil("answer") { result != null }
        return result!! to onMain
    }

    private fun phoneLoginToken(): String {
        val phone = "136" + (System.nanoTime() % 100000000).toString().padStart(8, '0')
        fun post(path: String, json: String) = (URL(Stub.backend.url() + "/api/" + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.write(json.toByteArray())
            inputStream.reader().readText()
        }
        post("app/user/phone/authCode", """{"phone":"$phone"}""")
        val login = post("app/user/phone/login", """{"phone":"$phone","authCode":"${Stub.backend.lastSmsCode(phone)}"}""")
        return JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString
    }

    @Test
    fun successAndErrorAnswersReachCallbackOnMainThreadWithIsSucc() {
        Stub.backend
        val (ok, okOnMain) = call(ApiManager.instance.api().appInfo)
        assertTrue(ok.isSucc())
        assertEquals(0, ok.code)
        assertTrue(ok.data.androidVersion.isNotEmpty())
        assertTrue(okOnMain)

        UserManager.getInstance().login(phoneLoginToken())
        val (err, errOnMain) = call(ApiManager.instance.api().token)
        assertFalse(err.isSucc())
        assertEquals(1, err.code)
        assertEquals("账号暂未激活", err.msg)
        assertTrue(errOnMain)
    }

    @Test
    fun tokenHeaderAuthorizesAndCode403PostsExpired() {
        Stub.backend
        val expired = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { expired += it }
        LiveEventBus.get("expired", Boolean::class.java).observeForever(observer)
        try {
            val (noToken, _) = call(ApiManager.instance.api().status)
            assertEquals(403, noToken.code)
            assertFalse(noToken.isSucc())
            waitUntil("expired event") { expired == listOf(true) }

            UserManager.getInstance().login(phoneLoginToken())
            val (withToken, _) = call(ApiManager.instance.api().status)
            assertTrue(withToken.isSucc())
            assertEquals(1, withToken.data.operateStage)
            assertEquals(listOf(true), expired)
        } finally {
            LiveEventBus.get("expired", Boolean::class.java).removeObserver(observer)
        }
    }

    @Test
    fun unreachableServerGivesErrorMessageAndNetworkEvent() {
        Stub.backend
        val saved = System.clearProperty("api.url")
        val dead = try {
            Api.getInstance().getApiService("http://127.0.0.1:9/api/", ApiService::class.java)
        } finally {
            System.setProperty("api.url", saved)
        }
        val events = mutableListOf<String>()
        val observer = Observer<String> { events += it }
        LiveEventBus.get("network", String::class.java).observeForever(observer)
        var error: String? = null
        try {
            HttpUtils.getInstance().toSubscribecaibei(dead.appInfo, object : SimpleSubscriber<HttpResult<BaseBean>>() {
                override fun _onNext(t: HttpResult<BaseBean>) {}
                override fun _onError(message: String) {
                    error = message
                }
            })
            waitUntil("error") { error != null && events.isNotEmpty() }
            assertEquals("网络连接失败", error)
            assertEquals(listOf("网络连接失败"), events)
        } finally {
            LiveEventBus.get("network", String::class.java).removeObserver(observer)
        }
    }
}
