/*
 * Pairs an image URL with its position label; both are required and read-only.
 */
package com.obsato.iWhite.entity

class PicEntity(val imgUrl: String,val position: String)
