/*
 * Activity details where only the locale is required; every other field defaults to null.
 */
package com.galvitor.data.models

data class AttraqtActivityMetaData(
    val locale: String,
    val quantity: Int? = null,
    val orderId: String? = null,
    val price: Int? = null,
    val currency: String? = null
)
