/*
 * Keeps one shared ApiManager that lazily builds the ApiService and runs request Observables
 * through HttpUtils. Callers take instance or getInstance(), build an Observable from api(), then
 * pass it to request(). request() checks connectivity before subscribing and reports through
 * onSuccess or onError.
 */
package com.obsato.iWhite.api

import com.obsato.api.api.Api
import com.obsato.api.api.HttpUtils
import com.obsato.api.api.SimpleSubscriber
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.BeykeApplication
import com.obsato.iWhite.utils.NetworkUtil
import com.obsato.iWhite.widget.ToastUtils
import com.kongzue.dialog.v3.WaitDialog
import io.reactivex.Observable

class ApiManager private constructor() {
    companion object {
        private var mInstance: ApiManager? = null
        const val baselUrl = "https://service.example/api/"
        // 获取单例
        val instance: ApiManager
            @JvmName("instance") get() = getInstance()
        /**
         * Builds the instance on the first call, rechecking under a lock on the class so that
         * parallel first callers do not each build one.
         */
        fun getInstance(): ApiManager {
            if (mInstance == null) {
                synchronized(ApiManager::class.java) {
                    if (mInstance == null) {
                        mInstance = ApiManager()
                    }
                }
            }
            return mInstance!!
        }
    }
    // 获取Api服务
    private var apiService: ApiService? = null

    /**
     * Built from baselUrl on the first call and cached for later calls.
     */
    fun api(): ApiService {
        if (apiService == null) {
            apiService = Api.getInstance().getApiService(
                baselUrl,
                ApiService::class.java
            )
        }
        return apiService!!
    }

    fun <T> request(
        ob: Observable<HttpResult<T>>?,
        onSuccess: (HttpResult<T>) -> Unit,
        onError: (String) -> Unit
    ) {
        // 检查网络
        if (!NetworkUtil.isNetworkAvailable(BeykeApplication.instance)) {
            // Without a network nothing is sent: the dialog closes, a toast shows, and onError
            // receives the same message.
            WaitDialog.dismiss()
            ToastUtils.show("网络不可用")
            onError("网络不可用")
            return
        }
        HttpUtils.getInstance()
            .toSubscribecaibei(ob, object : SimpleSubscriber<HttpResult<T>>() {
                override fun _onNext(t: HttpResult<T>) {
                    onSuccess(t)
                }

                override fun _onError(message: String) {
                    WaitDialog.dismiss()
                    onError(message)
                }
            })
    }

    fun getToken() {}

}
