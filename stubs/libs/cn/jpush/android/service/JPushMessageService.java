// Stand-in for JPush's callback service: a start intent with action RECEIVE_MESSAGE becomes onMessage(...).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            onMessage(this, JPushMessageReceiver.message(intent));
        }
        return START_NOT_STICKY;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * This stub never calls it, while JPush reports each alias operation's result here.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
