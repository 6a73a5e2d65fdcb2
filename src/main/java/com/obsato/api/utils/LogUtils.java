/*
 * Thin wrappers over Log.d; the one-argument form uses the tag api.
 */
package com.obsato.api.utils;

import android.util.Log;

public class LogUtils {

	public static void debug(String tag, String str) {
		Log.d(tag, str);
	}

	public static void debug(String str) {
		Log.d("api", str);
	}

}
