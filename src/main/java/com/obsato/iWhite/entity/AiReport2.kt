/*
 * Wraps a single immutable encrypt string and nothing else.
 */
package com.obsato.iWhite.entity

class AiReport2 (val encrypt: String)
