package com.obsato.iWhite.entity

/**
 * The patient's profile and onboarding stage, from app/user/ and app/user/staging.
 */
class UserInfoVO {
    var id: String? = null
    var avatarUrl: String? = null
    var nickname: String? = null
    var age: String? = null
    var gender: Int? = null
    var phone: String? = null
    var doctor: String? = null
    var hospital: String? = null
    var creatAtTime: Long = 0
    var operateStage: Int = 0
}
