/*
 * OkHttp interceptor that adds the saved token as an authorization header, and a LoggingModel
 * header when Consts.hasDebug is set. It then buffers each response body, scans the text for a 403
 * code and posts an expired event before handing back an equivalent response.
 */
package com.obsato.api.interceptor;

import android.text.TextUtils;

import com.obsato.api.api.Consts;
import com.obsato.api.utils.LogUtils;
import com.obsato.api.utils.SaveUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		/* 获取token */
		String token = SaveUtils.getString("token", "");
		LogUtils.debug("header token:"+(TextUtils.isEmpty(token) ? "" : "***"));
		Request.Builder builder = request.newBuilder();
		if (!TextUtils.isEmpty(token)) {
			builder.header("authorization", token);
		}
		if (Consts.hasDebug) {
			builder.header("LoggingModel", "1");
		}
		Response response = chain.proceed(builder.build());
		// 重新组装 返回原来的对象
		ResponseBody responseBody = response.body();
		// Reading the body consumes it, so the response is rebuilt below from these buffered bytes
		// and the body's media type for callers to read.
		MediaType contentType = responseBody.contentType();
		byte[] rpBytes = responseBody.bytes();
		String rpContent = new String(rpBytes, contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
		// This is a plain substring test on the raw body text, so "code":403 anywhere in the JSON,
		// even nested, fires the event, while "code": 403 with a space does not; the response is
		// still returned either way.
		if(rpContent.contains("\"code\":403")){
			LiveEventBus.get("expired", Boolean.class)
					.post(true);
		}

		return response.newBuilder()
				.body(ResponseBody.create(contentType, rpBytes))
				.build();

	}
}
