/*
 * Groups a list of health reports with a flag for unviewed reports.
 */
package com.obsato.iWhite.entity

import androidx.annotation.Keep

/**
 * Keeps the class from removal or renaming by code shrinking.
 */
@Keep
class HealthReportVo {

    var hasUnView=false

    var healthReports: MutableList<HealthReportEntity>? = null
}
