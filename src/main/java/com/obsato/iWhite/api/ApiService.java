/*
 * Retrofit interface declaring the app's HTTP endpoints. Each method maps an annotated verb and
 * relative path to a call whose reply is wrapped in HttpResult and delivered as an RxJava
 * Observable. Most paths sit under app/user, app/report, app/image and app/clinic, and request
 * bodies are passed as DTO objects through @Body. Nothing is sent until the returned Observable is
 * subscribed.
 */
package com.obsato.iWhite.api;

import com.obsato.api.model.BaseBean;
import com.obsato.api.model.HttpResult;
import com.obsato.iWhite.entity.AiReport;
import com.obsato.iWhite.entity.AliyunOssVo;
import com.obsato.iWhite.entity.ClincLogin;
import com.obsato.iWhite.entity.ClinicPsdDTO;
import com.obsato.iWhite.entity.ClinicRepostVo;
import com.obsato.iWhite.entity.ClinicStagingDTO;
import com.obsato.iWhite.entity.ClinicVo;
import com.obsato.iWhite.entity.FeedbackDTO;
import com.obsato.iWhite.entity.HealthReportEntity;
import com.obsato.iWhite.entity.HealthReportVo;
import com.obsato.iWhite.entity.ImageBatch;
import com.obsato.iWhite.entity.ImageVerify;
import com.obsato.iWhite.entity.PdfErrorReportEntity;
import com.obsato.iWhite.entity.PicDTO;
import com.obsato.iWhite.entity.ReportState;
import com.obsato.iWhite.entity.ScanInfoVO;
import com.obsato.iWhite.entity.UserArchivalVO;
import com.obsato.iWhite.entity.UserBindPhoneDTO;
import com.obsato.iWhite.entity.UserInfoVO;
import com.obsato.iWhite.entity.UserPhoneCodeDTO;
import com.obsato.iWhite.entity.UserRecordDTO;
import com.obsato.iWhite.entity.UserStagingDTO;
import com.obsato.iWhite.entity.VerisonVo;
import com.obsato.iWhite.entity.WhiteReportVo;
import com.obsato.iWhite.entity.WxLoginDTO;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {


    /**
     * Same PATCH path and body type as updateUserStaging, so the two methods send identical
     * requests.
     */
    @PATCH("app/user/staging")
    Observable<HttpResult<BaseBean>> updateUserInfo(@Body UserStagingDTO dto);

    @POST("app/user/wechat/login")
    Observable<HttpResult<BaseBean>> wxLogin(@Body WxLoginDTO dto);
    @GET("app/user/period")
    Observable<HttpResult<BaseBean>> getStatus();

    @POST("app/user/phone/login")
    Observable<HttpResult<BaseBean>> login(@Body UserBindPhoneDTO dto);

    @POST("app/user/phone/authCode")
    Observable<HttpResult<BaseBean>> getPhoneCode(@Body UserPhoneCodeDTO dto);

    @PATCH("app/user/bind/phone")
    Observable<HttpResult<BaseBean>> updateUserPhone(@Body UserBindPhoneDTO dto);

    @GET("app/report/whites")
    Observable<HttpResult<WhiteReportVo>> getWhiteReport();


    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path in
     * the base URL. getWhiteReport uses the same segment relative to the base URL and parses the
     * reply as WhiteReportVo instead.
     */
    @GET("/app/report/whites")
    Observable<HttpResult<BaseBean>> getOneKeyCompare();

    /**
     * The recordId value is URL-encoded and put into the path, e.g. "42" gives
     * app/report/whites/42.
     */
    @GET("app/report/whites/{recordId}")
    Observable<HttpResult<BaseBean>> getWhiteReportDetail(@Path("recordId") String recordId);

    @GET("app/report/healths")
    Observable<HttpResult<HealthReportVo>> getHealthReport();

    @GET("app/report/{recordId}")
    Observable<HttpResult<HealthReportEntity>> getHealthReportDetail(@Path("recordId") String recordId);

    @GET("app/system/version/info")
    Observable<HttpResult<VerisonVo>> getUpdateInfo();

    @GET("aliyun/oss/policy")
    Observable<HttpResult<AliyunOssVo>> getOssToken();

    @POST("app/record")
    Observable<HttpResult<BaseBean>> postUserRecord(@Body UserRecordDTO dto);

    @GET("app/user/staging")
    Observable<HttpResult<BaseBean>> getUserStaging();

    @PATCH("app/user/staging")
    Observable<HttpResult<BaseBean>> updateUserStaging(@Body UserStagingDTO dto);

    @GET("app/user/staging/switch/token")
    Observable<HttpResult<BaseBean>> getToken();

    @GET("app/user/staging/activated")
    Observable<HttpResult<BaseBean>> getActiveStatus();

    @GET("app/user/archival")
    Observable<HttpResult<UserArchivalVO>> getUserArchival();
    /**
     * The trailing slash is kept, so the request goes to app/user/ with the slash.
     */
    @GET("app/user/")
    Observable<HttpResult<UserInfoVO>> getUserInfo();
    /**
     * Same GET path as getUserStaging, but the reply is parsed as UserInfoVO rather than BaseBean.
     */
    @GET("app/user/staging")
    Observable<HttpResult<UserInfoVO>> getUserInfo2();

    @GET("app/user/scan/condition")
    Observable<HttpResult<ScanInfoVO>> getUserScanInfo();

    @POST("app/user/deleted")
    Observable<HttpResult<BaseBean>> clearUserInfo();

    /**
     * Overloaded with the next method on the same PATCH path: this one sends no body, the other
     * sends a ReportState.
     */
    @PATCH("app/report/view/{recordId}")
    Observable<HttpResult<BaseBean>> updateReportStatus(@Path("recordId") String recordId);

    @PATCH("app/report/view/{recordId}")
    Observable<HttpResult<BaseBean>> updateReportStatus(@Path("recordId") String recordId, @Body ReportState state);

    @GET("app/system/app/info")
    Observable<HttpResult<BaseBean>> getAppInfo();

    @GET("app/user/scan/first")
    Observable<HttpResult<BaseBean>> getFirstScanInfo();

    /**
     * Same path as getFirstScanInfo: that method reads with GET, and this one updates with PATCH
     * carrying a PicDTO.
     */
    @PATCH("app/user/scan/first")
    Observable<HttpResult<BaseBean>> updateFirstScanInfo(@Body PicDTO dto);

    @POST("app/image/verify")
    Observable<HttpResult<BaseBean>> verifyImage(@Body ImageVerify dto);

    @POST("app/image/batch")
    Observable<HttpResult<BaseBean>> batchUpload(@Body ImageBatch dto);

    @POST("app/clinic/login")
    Observable<HttpResult<BaseBean>> loginClinic(@Body ClincLogin dto);

    @GET("app/clinic/info")
    Observable<HttpResult<ClinicVo>> getUserInfoClinic();

    @PATCH("app/clinic/info")
    Observable<HttpResult<BaseBean>> updateUserInfoClinic(@Body ClinicStagingDTO dto);

    @PATCH("app/clinic/password")
    Observable<HttpResult<BaseBean>> updateUserPsdClinic(@Body ClinicPsdDTO dto);

    /**
     * The page number becomes a query parameter, e.g. page 2 gives app/clinic/reports?page=2.
     */
    @GET("app/clinic/reports")
    Observable<HttpResult<ClinicRepostVo>> getAiReportListClinic(@Query("page") int page);

    @POST("app/clinic/record")
    Observable<HttpResult<BaseBean>> postClinicRecord(@Body UserRecordDTO dto);

    /**
     * Each map entry becomes a query parameter built from its value's toString; Retrofit rejects a
     * null key or value with IllegalArgumentException.
     */
    @GET("app/clinic/report/analyzed")
    Observable<HttpResult<BaseBean>> getReportAnalyzed(@QueryMap Map<String, Object> params);

    /**
     * A null argument makes Retrofit omit that query parameter rather than send it empty.
     */
    @GET("app/clinic/feedback")
    Observable<HttpResult<PdfErrorReportEntity>> getFeedbackDetail(@Query("relationId") String relationId, @Query("itemType") String itemType);

    @POST("app/clinic/feedback")
    Observable<HttpResult<BaseBean>> updateFeedback(@Body FeedbackDTO dto);

    @POST("app/clinic/aiReport")
    Observable<HttpResult<BaseBean>> postAiReport(@Body AiReport dto);

}
