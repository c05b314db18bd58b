/*
 * Identifies a cart line's product; CartEntry matches its code against size codes.
 */
package com.galvitor.core.models.shoppingbag

import com.galvitor.core.models.Designer

data class CartProduct(
    val baseCode: String = "",
    val baseProduct: String = "",
    val code: String = "",
    val colour: String = "",
    val designer: Designer = Designer(),
    val name: String = ""
)
