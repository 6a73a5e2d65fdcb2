/*
 * Data class holding one itemType string, compared by value.
 */
package com.obsato.iWhite.entity

data class ReportState(val itemType: String)
