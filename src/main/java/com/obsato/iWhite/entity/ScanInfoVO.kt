/*
 * Read-only scan info: before and after longs, type, delay tip and activation flag.
 */
package com.obsato.iWhite.entity

class ScanInfoVO {
    val before: Long = 0
    val after: Long = 0
    val scanType=0
    val delayTips = ""
    val activated = false
}
