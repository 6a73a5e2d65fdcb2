/*
 * Holds a user profile of strings, a privilege list and an Int sex; every field defaults to empty
 * or zero.
 */
package com.obsato.iWhite.entity

data class WXUserInfo(
    var city: String = "",
    var country: String = "",
    var headimgurl: String = "",
    var nickname: String = "",
    var openid: String = "",
    var privilege: List<String> = ArrayList(),
    var province: String = "",
    var sex: Int = 0,
    var unionid: String = ""
)
