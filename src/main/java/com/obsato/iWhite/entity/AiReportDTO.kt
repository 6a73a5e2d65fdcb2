/*
 * Carries one integer relationId, whereas AiReport holds relationId as a string.
 */
package com.obsato.iWhite.entity

class AiReportDTO(val relationId: Int)
