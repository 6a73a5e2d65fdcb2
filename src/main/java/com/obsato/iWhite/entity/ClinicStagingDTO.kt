/*
 * Data class holding a single nullable avatarUrl string, compared by value.
 */
package com.obsato.iWhite.entity

data class ClinicStagingDTO(
    val avatarUrl: String?
)
