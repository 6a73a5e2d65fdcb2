/*
 * Mutable upload record for one scan: device flag, box, dose, type, time, user message, pictures
 * and patient name. The onlySaveImg flag defaults to false.
 */
package com.obsato.iWhite.entity

class UserRecordDTO {
    var appleDevice = false
    var box = 0
    var dose = 0
    var scanType = 0
    var time: Long = 0
    var userTellMsg: String? = null
    var imageUrls: List<PicEntity>? = null
    var patientName: String? = null
    var onlySaveImg = false

    /**
     * The text leaves out patientName and onlySaveImg, so two records may print the same yet
     * differ in those fields.
     */
    override fun toString(): String {
        return "UserRecordDTO(appleDevice=$appleDevice, box=$box, dose=$dose, scanType=$scanType, time=$time, userTellMsg=$userTellMsg, imageUrls=$imageUrls)"
    }
}
