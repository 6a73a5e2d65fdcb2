package com.obsato.iWhite.entity

/**
 * All parameters have defaults, so the class also gets a no-argument constructor.
 */
data class WXTokenModel(
    var access_token: String = "",
    var expires_in: Int = 0,
    var openid: String = "",
    var refresh_token: String = "",
    var scope: String = ""
)
