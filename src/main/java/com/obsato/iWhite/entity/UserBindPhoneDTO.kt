/*
 * Carries an auth code, phone number and union id, all required.
 */
package com.obsato.iWhite.entity

class UserBindPhoneDTO(
    val authCode: String,
    val phone: String,
    val unionId: String,
)
