/*
 * Receives JPush callbacks: alias operation results are only logged, while each custom message is
 * logged and announced to the rest of the app.
 */
package com.obsato.iWhite.service

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageService
import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class JMService : JPushMessageService() {

    override fun onAliasOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        super.onAliasOperatorResult(context,jPushMessage)
        LogUtils.debug("onAliasOperatorResult:${jPushMessage}")
    }

    override fun onMessage(
        context: Context?,
        customMessage: CustomMessage?
    ) {
        super.onMessage(context, customMessage)
        LogUtils.debug("收到消息：${customMessage?.message}")
        // Only a true flag is posted on EVENT_RECEIVER_PUSH and the message content is not passed
        // on, so subscribers just learn that a push arrived.
        LiveEventBus.get<Any>(Constants.EVENT_RECEIVER_PUSH).post(true)
    }

}
