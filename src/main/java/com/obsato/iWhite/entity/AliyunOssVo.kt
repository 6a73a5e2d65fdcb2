package com.obsato.iWhite.entity

/**
 * An OSS post policy: the form fields of a direct upload to host, under the folder dir.
 */
class AliyunOssVo {
    var accessId: String = ""
    var policy: String = ""
    var signature: String = ""
    var dir: String = ""
    var host: String = ""
    var expire: String = ""
}
