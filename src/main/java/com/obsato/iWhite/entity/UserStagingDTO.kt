package com.obsato.iWhite.entity

/**
 * Data class, so equals and copy use all four nullable fields.
 */
data class UserStagingDTO(
    val avatarUrl: String?,
    val gender: Int?,
    val nickname: String?,
    val age: String?
)
