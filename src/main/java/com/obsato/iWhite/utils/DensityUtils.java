/*
 * Both conversion names delegate to the lib_ui helper and both width names read the current
 * display metrics, so each pair returns the same value.
 */
package com.obsato.iWhite.utils;

import android.content.Context;

/**
 * dp to px conversions and the window width in px.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return com.obsato.lib_ui.utils.DensityUtils.dp2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidthPx(Context context) {
        return getWindowWidth(context);
    }
}
