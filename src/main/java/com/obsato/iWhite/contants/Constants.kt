/*
 * Holds process-wide scan session state and the fixed keys the app shares between screens. The
 * vars hold the chosen scan type, dose and box, the remote URL and local File for each captured
 * picture, the patient and user details, and the cached reports; any code may read or overwrite
 * them, and they keep their values only for the life of the process. The consts name preference,
 * event and intent keys, so sender and receiver must use the same constant.
 */
package com.obsato.iWhite.contants

import com.obsato.iWhite.entity.UserInfoVO
import com.obsato.iWhite.entity.WhiteReportEntity
import java.io.File

object Constants {

    const val APPID_WECHAT = "YOUR_WECHAT_APP_ID"
    const val APPSECRET_WECHAT="YOUR_WECHAT_APP_SECRET"


    /**
     * Shared-preferences key; the stored value's meaning is set by its readers.
     */
    const val SP_AGRESS_PROTOCOL = "hasAgressProtocol"

    /**
     * Scan settings; 0 is the value before any assignment.
     */
    var mScanType = 0
    var mScanDose = 0
    var mScanBox = 0


    /**
     * An empty string marks each picture URL as not yet set.
     */
    var mainUrl = ""
    var leftUrl = ""
    var rightUrl = ""
    var topUrl = ""
    var bottomUrl = ""

    var scanUrl = ""
    var scanUrl6 = ""
    var scanUrl7 = ""
    var scanUrl8 = ""

    var mUserPhone=""
    var mUserTellMsg=""

    /**
     * Local picture files; each stays null until code assigns one.
     */
    var URL_MAIN_PIC: File? = null
    var URL_LETF_PIC: File? = null
    var URL_RIGHT_PIC: File? = null
    var URL_TOP_PIC: File? = null
    var URL_BOTTOM_PIC: File? = null
    var URL_SCAN_6: File? = null
    var URL_SCAN_7: File? = null
    var URL_SCAN_8: File? = null
    var URL_SCAN_COLOR: File? = null

    // clinic scan: the patient's name, the record the backend analyses, its AI report's relation id
    var scanUsername = ""
    var clinicScanID = 0
    var recordAiID = ""
    var iscommit = false
    var DEVICEID = ""


    /**
     * Null means no report list was stored, which differs from an empty list.
     */
    var mWhiteReports: MutableList<WhiteReportEntity>? = null

    var mUserInfo: UserInfoVO?=null

    var hasMockScan = false
    var hasGuideScan = false


    /**
     * Event names; a sender and its subscriber must use the same string to match.
     */
    const val EVENT_WHITE_REPORTS = "whiteReport"

    const val EVENT_USER_EXIT = "userExit"
    const val EVENT_UPDATE_USERINFO = "updateInfo"

    const val EVENT_REFRESH_LOGS = "EventRefreshLogs"

    const val EVENT_HEALTH_REPORTS = "healthReport"

    const val EVENT_UNREAD_NUMBER="unReadView"

    const val EVENT_RECEIVER_PUSH="pushMessage"

    const val EVENT_PIC_POSITION="picPosition"

    const val EVENT_LOGIN_SUCC="eventLoginSucc"

    const val EVENT_PAGE_NEXT="EventPageNext"

    const val INTENT_SCAN_BACK = "backScan"

    const val INTENT_HEALTH_SCAN = "healthScan"

    /**
     * Keys for Intent extras, read back under the same string.
     */
    const val INTENT_KEY = "id"
    const val INTENT_NEXT = "next"
    const val INTENT_NEXT2 = "next2"
    const val INTENT_VALUE = "value"
    const val INTENT_AVATAR="avatar"

    //token 过期
    const val LOGIN_EXPIRED="expired"
}
