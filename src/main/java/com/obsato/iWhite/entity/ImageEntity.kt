package com.obsato.iWhite.entity

import java.io.File
import java.io.Serializable

/**
 * One picture of a record: its URL and view position from the server, or a local file.
 */
class ImageEntity(
    var imgUrl: String? = null,
    var position: String? = null,
    var file: File? = null
) : Serializable
