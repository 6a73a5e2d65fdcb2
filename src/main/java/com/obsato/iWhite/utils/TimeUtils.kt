/*
 * Shared time constants: hours per day, seconds per hour and day, milliseconds per minute.
 */
package com.obsato.iWhite.utils

class TimeUtils {
    companion object {
        const val dayHour: Int = 24

        const val oneHour: Int = 60 * 60

        const val oneDay: Int = 24 * 60 * 60

        const val oneMinSss: Int = 60 * 1000
    }
}
