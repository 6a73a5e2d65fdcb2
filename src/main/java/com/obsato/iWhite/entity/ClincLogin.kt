/*
 * Login payload with phone, password, device fields and a forcedLogout flag.
 */
package com.obsato.iWhite.entity

data class ClincLogin(
    val phone: String,
    val password: String,
    val deviceName: String,
    val forcedLogout: Boolean,
    val deviceUniqueId: String
)
