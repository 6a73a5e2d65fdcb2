/*
 * Wraps an immutable list of image strings under the name imageList.
 */
package com.obsato.iWhite.entity

class ImageBatch(
    val imageList:List<String>
)
