/*
 * Read-only archive summary with before and after colour scales, images and times, plus hospital,
 * doctor, count and reduction. Unset values stay zero, empty or null.
 */
package com.obsato.iWhite.entity

class UserArchivalVO {
    val hospital: String? = null
    val doctor: String? = null
    val times = 0
    val beforeColorScale = 0
    val beforeImg = ""
    val beforeTime: Long = 0
    val afterColorScale = 0
    val reduceScale = 0
    val afterImg = ""
    val afterTime: Long = 0
}
