/*
 * Receives JPush callbacks: alias operation results are only logged, while each custom message is
 * logged and then turned into a signal on the push-event bus.
 */
package com.obsato.iWhite.service

import android.content.Context

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus

//接收JPush的消息推送，需要继承JPushMessageReceiver并重写其中的回调方法
class JpushReceiver : JPushMessageReceiver() {

    /**
     * 设置别名的结果回调，这里只记录结果
     */
    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        LogUtils.debug("onAliasOperatorResult:$jPushMessage")
    }

    /**
     * 自定义消息的监听回调，收到消息后通过LiveEventBus发出"pushMessage"事件
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        // customMessage may be null, so the safe call logs the text "null" instead of throwing.
        LogUtils.debug("收到消息：" + customMessage?.message)
        // The payload is always true, not the message text, so subscribers learn only that a push
        // arrived.
        LiveEventBus.get<Any>(Constants.EVENT_RECEIVER_PUSH).post(true)
    }
}
