/*
 * Mutable container holding two nullable report lists, nullable paging info, and hasUnView, which
 * defaults to false.
 */
package com.obsato.iWhite.entity

class ClinicRepostVo {
    var reportVoList: MutableList<HealthReportEntity>? = null
    var healthReports: List<HealthReportEntity>? = null
    var pageRsInfo: PageVo? = null
    var hasUnView: Boolean = false
}
