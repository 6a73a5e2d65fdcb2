/*
 * Mutable holder for a nullable ImageEntity list and an integer postion starting at zero.
 */
package com.obsato.iWhite.entity

import java.util.ArrayList

class ImageInfo {
    var list: ArrayList<ImageEntity>? = null
    var postion = 0
}
