/*
 * Three immutable strings, position, source and url; here position is a string, not an index.
 */
package com.obsato.iWhite.entity

class ImageVerify (val position:String, val source:String, val url:String)
