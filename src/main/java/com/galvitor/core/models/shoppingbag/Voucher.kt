/*
 * Immutable voucher record of name, code and description, all defaulting to empty strings.
 */
package com.galvitor.core.models.shoppingbag

data class Voucher(val name: String = "",
                   val code: String = "",
                   val description: String = "")
