/*
 * Each upload runs in a new IO coroutine scope: it fetches the post policy, posts a multipart form
 * of the policy fields and the file to host, and on a 2xx reply calls back with host plus the
 * object key on the main thread. Every failure (no policy data, a non-2xx reply or any exception)
 * is only logged, and the callback is not invoked, so callers get no signal of failure. The scope
 * is tied to no lifecycle, so the callback may run after the caller has gone.
 */
package com.obsato.iWhite.service

import com.obsato.api.api.Api
import com.obsato.iWhite.api.ApiManager
import com.obsato.iWhite.api.ApiUploadService
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File
import java.util.UUID

/**
 * Uploads a picture straight to OSS with the post policy from aliyun/oss/policy, then hands the
 * picture's URL to the callback on the main thread.
 */
class UploadService {

    /**
     * position indexes POSITION_ITEM for the key's name part; an out-of-range index throws here on
     * the caller's thread, before any coroutine starts.
     */
    fun uploadPicService(file: File, position: Int = ImagePosition.POSITION_MAIN, callback: (String) -> Unit) {
        upload(file, ImagePosition.POSITION_ITEM[position], callback)
    }

    fun uploadIconPicService(file: File, callback: (String) -> Unit) {
        upload(file, "icon", callback)
    }

    private fun upload(file: File, name: String, callback: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val oss = Api.getInstance().getApiService(ApiManager.baselUrl, ApiUploadService::class.java)
                    .getOssToken().data ?: return@launch
                // For example, dir "u/" and name "icon" give "u/icon_<uuid>.jpg"; dir is prepended
                // as is, so it must end in a separator for the key to sit in that folder.
                val key = "${oss.dir}${name}_${UUID.randomUUID()}.jpg"
                // success_action_status "200" asks for a 200 reply on success; isSuccessful below
                // accepts any 2xx anyway.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("policy", oss.policy)
                    .addFormDataPart("OSSAccessKeyId", oss.accessId)
                    .addFormDataPart("signature", oss.signature)
                    .addFormDataPart("success_action_status", "200")
                    .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
                    .build()
                // execute blocks, which is why this runs on Dispatchers.IO; use closes the
                // response on both paths.
                client.newCall(Request.Builder().url(oss.host).post(body).build()).execute().use {
                    if (!it.isSuccessful) {
                        LogUtils.error("upload failed: ${it.code()}")
                        return@launch
                    }
                }
                // The URL is built from host and key, not read from the response.
                val url = "${oss.host}/$key"
                withContext(Dispatchers.Main) { callback(url) }
            } catch (e: Exception) {
                LogUtils.error("upload failed: $e")
            }
        }
    }

    companion object {
        /**
         * One client shared by all instances, so its connection pool is reused across uploads.
         */
        private val client = OkHttpClient()
    }
}
