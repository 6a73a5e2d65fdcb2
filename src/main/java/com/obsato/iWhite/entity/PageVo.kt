/*
 * Carries only totalPage as an integer, and the class body is empty.
 */
package com.obsato.iWhite.entity

class PageVo(val totalPage:Int){

}
