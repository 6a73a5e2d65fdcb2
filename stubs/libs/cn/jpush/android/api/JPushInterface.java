// Stand-in for the JPush client API: no server; state is kept in SharedPreferences "jpush".
// deliverCustomMessage(context, message) fakes a pushed custom message for JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context c) { prefs(c).edit().putBoolean("init", true).apply(); }

    public static void stopPush(Context c) { prefs(c).edit().putBoolean("stopped", true).apply(); }

    public static void resumePush(Context c) { prefs(c).edit().putBoolean("stopped", false).apply(); }

    public static void setBadgeNumber(Context c, int n) { prefs(c).edit().putInt("badge", n).apply(); }

    public static void setAlias(Context c, int sequence, String alias) { prefs(c).edit().putString("alias", alias).apply(); }

    /**
     * JPush gives an empty string until its server registers the device; here a random
     * 19-character hex ID is made on first call and kept.
     */
    public static String getRegistrationID(Context c) {
        String id = prefs(c).getString("rid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(c).edit().putString("rid", id).apply();
        }
        return id;
    }

    public static void deliverCustomMessage(Context c, String message) {
        if (prefs(c).getBoolean("stopped", false)) return;
        c.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(c.getPackageName()).putExtra(EXTRA_MESSAGE, message));
    }
}
