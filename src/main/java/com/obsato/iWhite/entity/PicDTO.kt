/*
 * Immutable holder of one image URL, fixed at construction.
 */
package com.obsato.iWhite.entity

class PicDTO(val imageUrl: String)
