package com.obsato.iWhite.utils

import com.obsato.iWhite.contants.Constants
import com.obsato.iWhite.contants.ImagePosition
import com.obsato.iWhite.entity.ImageEntity
import com.obsato.iWhite.entity.ImageInfo
import java.io.File
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

/**
 * Day counts against today, and the picture lists that ImageActivity previews.
 */
object UtilHelper {

    /**
     * Whole calendar days between date and today, in the default time zone, past or future alike.
     */
    fun getDaysBetween(date: Date): Int {
        return abs(dayOf(System.currentTimeMillis()) - dayOf(date.time)).toInt()
    }

    /**
     * The ordinal day since date: date itself is day 1.
     */
    fun getDaysBetween2(date: Date): Int {
        return getDaysBetween(date) + 1
    }

    // Patient scan: main, left, right, top, bottom, then the colour scan (position 5).
    fun getImageInfo(position: Int): ImageInfo {
        return build(position, intArrayOf(0, 1, 2, 3, 4, 5))
    }

    // Clinic scan: each view followed by its occluded view, then top and bottom.
    fun getGuideImageInfo(position: Int): ImageInfo {
        return build(position, intArrayOf(0, 6, 1, 7, 2, 8, 3, 4))
    }

    private fun dayOf(time: Long): Long {
        return (time + TimeZone.getDefault().getOffset(time)) / (TimeUtils.oneDay * 1000L)
    }

    /**
     * Only taken pictures are listed; postion is the index of the requested one in that list.
     */
    private fun build(position: Int, order: IntArray): ImageInfo {
        val info = ImageInfo()
        val list = ArrayList<ImageEntity>()
        for (p in order) {
            val file = fileOf(p) ?: continue
            if (p == position) info.postion = list.size
            list.add(ImageEntity(position = ImagePosition.POSITION_ITEM[p], file = file))
        }
        info.list = list
        return info
    }

    private fun fileOf(position: Int): File? {
        return when (position) {
            ImagePosition.POSITION_MAIN -> Constants.URL_MAIN_PIC
            ImagePosition.POSITION_LEFT -> Constants.URL_LETF_PIC
            ImagePosition.POSITION_RIGHT -> Constants.URL_RIGHT_PIC
            ImagePosition.POSITION_TOP -> Constants.URL_TOP_PIC
            ImagePosition.POSITION_BOTTOM -> Constants.URL_BOTTOM_PIC
            ImagePosition.POSITION_COLOR_SCAN -> Constants.URL_SCAN_COLOR
            ImagePosition.POSITION_OCCLUDE_MAIN -> Constants.URL_SCAN_6
            ImagePosition.POSITION_OCCLUDE_LEFT -> Constants.URL_SCAN_7
            ImagePosition.POSITION_OCCLUDE_RIGHT -> Constants.URL_SCAN_8
            else -> null
        }
    }
}
