/*
 * Read-only quota fields that default to empty strings and a zero expiration time.
 */
package com.obsato.iWhite.entity

class ClinicQuotaVo {
    val totalQuota: String = ""
    val remainingQuota: String = ""
    val activeDeviceLogins: String = ""
    val quotaExpirationTime: Long = 0
}
