/*
 * Mutable holder for one report record; text fields start null, numbers at zero, and both flags
 * true.
 */
package com.obsato.iWhite.entity

class WhiteReportEntity {
    var stage: String? = null  // 时期
    var imgUrl: String? = null
    var title: String? = null
    var createAtTime: Long = 0
    var colorScale: Int = 0
    var colorRank: Int = 0
    var recordId: Int = 0
    var view: Boolean = true
    var redPoint: Boolean = true
}
