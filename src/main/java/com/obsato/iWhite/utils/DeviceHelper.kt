package com.obsato.iWhite.utils

import android.os.Build
import com.obsato.iWhite.BeykeApplication

/**
 * Installed version name, version comparison for update checks, and the device name.
 */
object DeviceHelper {

    fun installVersion(): String {
        return BeykeApplication.instance.getPackageInfo().versionName ?: ""
    }

    /**
     * True when remote is a newer dotted version than local, e.g. "1.2.10" vs "1.2.9". A null or
     * empty remote is never newer; a non-numeric part counts as 0.
     */
    fun verSionCompare(local: String, remote: String?): Boolean {
        if (remote.isNullOrEmpty()) return false
        val l = local.split(".")
        val r = remote.split(".")
        for (i in 0 until maxOf(l.size, r.size)) {
            val a = l.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = r.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return b > a
        }
        return false
    }

    fun deviceName(): String {
        return Build.MANUFACTURER + " " + Build.MODEL
    }
}
