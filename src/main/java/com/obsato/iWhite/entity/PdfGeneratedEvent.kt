/*
 * Data class event carrying one pdfUrl string, compared by value.
 */
package com.obsato.iWhite.entity

data class PdfGeneratedEvent(val pdfUrl: String)
