/*
 * Immutable holder of one phone number, fixed at construction.
 */
package com.obsato.iWhite.entity

class UserPhoneCodeDTO(val phone: String)
