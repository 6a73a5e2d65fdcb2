/*
 * Static logging wrappers around android.util.Log, callable from Java as statics through
 * @JvmStatic; most output goes under the fixed PDA tag.
 */
package com.obsato.iWhite.utils

import android.util.Log
import kotlin.jvm.JvmStatic

class LogUtils {
    companion object {
        const val LOG_NAME = "PDA"

        @JvmStatic
        fun debug(msg: String) {
            debugLong(LOG_NAME, msg)
        }

        @JvmStatic
        fun debug(tag: String, msg: String) {
            Log.d(LOG_NAME, msg)
        }


        @JvmStatic
        fun verbose(msg: String) {
            Log.v(LOG_NAME, msg)
        }

        /**
         * Splits long messages into pieces of 2001 minus the tag length, logged in order. With PDA
         * a 5000-character message goes out as 1998, 1998 and 1004 characters, and an empty
         * message logs one empty line.
         */
        fun debugLong(tag: String, msg: String) {
            var tempMsg = msg
            val maxLength = 2001 - tag.length
            while (tempMsg.length > maxLength) {
                val result = tempMsg.substring(0, maxLength)
                Log.d(LOG_NAME, result)
                tempMsg = tempMsg.substring(maxLength)
            }
            Log.d(LOG_NAME, tempMsg)
        }


        @JvmStatic
        fun error(msg: String) {
            Log.e(LOG_NAME, msg)
        }

        @JvmStatic
        fun error(tag: String, msg: String) {
            Log.e(tag, msg)
        }
    }
}
