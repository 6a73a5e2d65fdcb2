/*
 * Data class pairing originalPassword with password, both as immutable strings.
 */
package com.obsato.iWhite.entity

data class ClinicPsdDTO(
    val originalPassword: String,
    val password: String
)
