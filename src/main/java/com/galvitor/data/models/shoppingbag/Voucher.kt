/*
 * Describes a voucher by its name, code and description, each defaulting to empty.
 */
package com.galvitor.data.models.shoppingbag

data class Voucher(val name: String = "",
                   val code: String = "",
                   val description: String = "")
