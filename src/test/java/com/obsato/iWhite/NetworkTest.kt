/*
 * Drives the HTTP layer through two failure paths. In the first, a real request goes to an
 * unreachable address, and its error must reach both the subscriber and the "network" event
 * channel exactly once. In the second, onError is called directly on a SimpleSubscriber with an
 * unrecognised exception and then with an ApiException, and each keeps its own message. Only the
 * first path builds a separate service instance, and it restores the api.url system property
 * afterwards.
 */
package com.obsato.iWhite

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.api.api.Api
import com.obsato.api.api.HttpUtils
import com.obsato.api.api.SimpleSubscriber
import com.obsato.api.exception.ApiException
import com.obsato.api.model.BaseBean
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network layer's answer to a server that is down and to failures met together (Api, HttpUtils, SimpleSubscriber); the job tests cover the rest. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @Test
    fun unreachableServerGivesErrorMessageAndNetworkEvent() {
        Stub.backend
        // api.url is cleared only while the unreachable service is built and is restored in
        // finally, even if getApiService throws, so later requests keep the stub address.
        // System.setProperty throws on a null value, so the property must already be set.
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
            // The callback and the bus event may arrive at different times, so the wait needs
            // both. The list must then hold exactly one event.
            waitUntil("error") { error != null && events.isNotEmpty() }
            assertEquals("网络连接失败", error)
            assertEquals(listOf("网络连接失败"), events)
        } finally {
            // The forever observer is removed in finally so later tests do not collect its events.
            LiveEventBus.get("network", String::class.java).removeObserver(observer)
        }
    }

    @Test
    fun failuresMetTogetherKeepTheirOwnMessageAndCode() {
        val errors = mutableListOf<String>()
        val subscriber = object : SimpleSubscriber<HttpResult<BaseBean>>() {
            override fun _onNext(t: HttpResult<BaseBean>) {}
            override fun _onError(message: String) {
                errors += message
            }
        }
        // A not-logged-in failure is built; an unknown one is handled before it is shown.
        val notLoggedIn = ApiException(1)
        subscriber.onError(IllegalStateException())
        subscriber.onError(notLoggedIn)
        assertEquals(listOf("未知错误", "未登录"), errors)
        assertEquals(1, notLoggedIn.code)
    }
}
