/*
 * Wraps a nullable report list with a showCompare flag that defaults to true.
 */
package com.obsato.iWhite.entity

class WhiteReportVo {
    var whiteReports: MutableList<WhiteReportEntity>? = null
    var showCompare: Boolean = true
}
