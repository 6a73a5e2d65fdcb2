/*
 * Clinic name, avatar, phone and quota; every field starts null.
 */
package com.obsato.iWhite.entity

class ClinicVo {
    var clinicName: String? = null
    var avatarUrl: String? = null
    var phone: String? = null
    var clinicQuotaVo: ClinicQuotaVo? = null
}
