/*
 * Extra activity details: only the locale is required, and every other field stays null unless
 * set.
 */
package com.galvitor.network.models.attraqt

data class AttraqtActivityMetaData(
    val locale: String,
    val quantity: Int? = null,
    val orderId: String? = null,
    val price: Int? = null,
    val currency: String? = null)
