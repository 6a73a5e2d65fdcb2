/*
 * Pairs a relationId string with a list of dentalLogIds strings.
 */
package com.obsato.iWhite.entity

class FeedbackDTO(val relationId: String, val dentalLogIds: List<String>)
