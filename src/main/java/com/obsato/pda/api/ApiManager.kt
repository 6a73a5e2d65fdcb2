/*
 * Lazily builds one ApiService against a fixed base URL and adapts HttpResult observables into a
 * success callback and an error callback. getToken uses both: it requests a token through api(),
 * passes a successful result's token to UserManager, and otherwise shows the server message or
 * logs the error.
 */
package com.obsato.pda.api

import com.obsato.api.api.Api
import com.obsato.api.api.HttpUtils
import com.obsato.api.api.SimpleSubscriber
import com.obsato.api.model.HttpResult
import com.obsato.iWhite.api.ApiService
import com.obsato.iWhite.manager.UserManager
import com.obsato.iWhite.utils.LogUtils
import com.obsato.iWhite.widget.ToastUtils
import io.reactivex.Observable

class ApiManager private constructor() {
    private var apiService: ApiService? = null

    /**
     * Creates the service on the first call and returns the same one afterwards.
     */
    fun api(): ApiService{
        if (apiService==null){
            apiService= Api.getInstance().getApiService(baselUrl,ApiService::class.java)
        }
        return apiService!!;
    }

    /**
     * Subscribes to [ob] and forwards the result to [onSuccess] or the error message to [onError].
     *
     * @param ob  baseBean:可通过改变T接口数据返回类型，动态生成bean类
     */
    fun <T> request(
        ob: Observable<HttpResult<T>>?,
        onSuccess: ((HttpResult<T>) -> Unit),
        onError: ((String) -> Unit)
    ) {
        LogUtils.error("hhhhhhh :"+ob);
        HttpUtils.getInstance().toSubscribecaibei( ob,object : SimpleSubscriber<HttpResult<T>>() {
            override fun _onNext(t: HttpResult<T>) {
                onSuccess.invoke(t)
            }

            override fun _onError(message: String) {
                onError.invoke(message)
            }
        })
    }

    fun getToken( ) {
        request(api().getToken(),
            {
                // A reply that arrives but has isSucc false is not treated as an error; it shows
                // msg as a toast.
                if (it.isSucc) {
                    LogUtils.error("token received")
                    UserManager.getInstance().updateActiveStatus(true,it.data.token)
                }else
                    ToastUtils.show(it.msg)

            },{
                LogUtils.error("errrorrrrr"+it)
        })
    }
    companion object {
        private var mInstance: ApiManager? = null
        private val baselUrl = "https://api-host.example/api/"
        val instance: ApiManager
            /**
             * Without this name the getter would compile to getInstance(), clashing with the
             * function below.
             */
            @JvmName("instance") get() = getInstance()
        fun getInstance(): ApiManager {
            // The outer check skips locking once created; the inner one stops two waiting threads
            // from both constructing.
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
}
