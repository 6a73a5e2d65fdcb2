// Stand-in for JCore's data-collection consent switch: records it in SharedPreferences "jpush".
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context c, boolean auth) {
        c.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
