/*
 * Read-only version info: version string, download URL and update message, all nullable.
 */
package com.obsato.iWhite.entity

class VerisonVo {
    val android_version: String? = null
    val downloadUrl: String? = null
    val updateMsg: String? = null
}
