/*
 * Declares a suspend GET to aliyun/oss/policy returning an HttpResult-wrapped AliyunOssVo.
 */
package com.obsato.iWhite.api

import com.obsato.api.model.HttpResult
import com.obsato.iWhite.entity.AliyunOssVo
import retrofit2.http.GET

interface ApiUploadService {
    @GET("aliyun/oss/policy")
    suspend fun getOssToken():HttpResult<AliyunOssVo>
}
