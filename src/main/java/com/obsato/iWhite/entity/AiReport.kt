/*
 * Holds encrypt, relationId and source, all as immutable strings.
 */
package com.obsato.iWhite.entity

class AiReport(val encrypt: String, val relationId: String, val source: String)
