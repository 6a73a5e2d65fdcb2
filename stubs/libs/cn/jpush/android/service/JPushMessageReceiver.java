// Stand-in for JPush's callback receiver: a RECEIVE_MESSAGE broadcast becomes onMessage(context, customMessage).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) onMessage(context, message(intent));
    }

    static CustomMessage message(Intent intent) {
        CustomMessage m = new CustomMessage();
        m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        return m;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * This stub never calls it, while JPush calls it with each alias operation's result.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
