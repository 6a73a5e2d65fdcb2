/*
 * Carries a single unionId, fixed once by the only constructor.
 */
package com.obsato.iWhite.entity

class WxLoginDTO {
    val unionId: String

    constructor(unionId: String) {
        this.unionId = unionId
    }
}
