/*
 * Started by an intent from WeChat, this activity passes the intent to the WeChat SDK with itself
 * as the event handler. It then finishes at once, showing nothing. Only a SendAuth response with
 * ERR_OK has its code posted on the "wxAuthCode" LiveEventBus channel; other responses and all
 * requests are ignored.
 */
package com.obsato.iWhite.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obsato.iWhite.contants.Constants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's callback screen: hands the auth code of a granted login to WelcomeActivity.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Constants.APPID_WECHAT, false)
        api.handleIntent(intent, this)
        // The screen closes right after handing the intent to the SDK.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in line with the newest intent before it is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveEventBus.get("wxAuthCode", String::class.java).post(resp.code)
        }
    }
}
