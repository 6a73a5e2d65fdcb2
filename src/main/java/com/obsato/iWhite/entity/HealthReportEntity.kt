/*
 * Mutable record of one health report: colour-scale values before and now, images, doctor review,
 * AI and analysis flags, tips and a PDF link. Every field has a default, so a partly filled
 * instance is still usable.
 */
package com.obsato.iWhite.entity

class HealthReportEntity {
    var recordId = 0
    var title: String? = null
    var colorScale: Int = 0
    var userView: Boolean = true
    var view :Boolean=true
    var redPoint :Boolean=true
    var beforeColorScale: Int = 0
    var imageUrls: List<ImageEntity>? = null

    var doctorReview: Boolean = true
    var doctorCommit:String=""

    var healthTips: String? = null

    var summary:String=""
    var userTellMsg:String=""

    var id: Int = 0
    var aiReport: Boolean = false
    var analyzed: Boolean = false
    var pdfUrl: String? = null
    var dentalTips: String? = null


}
