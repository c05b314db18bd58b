/*
 * Identifies the product in a bag line; CartEntry matches its code against the available sizes.
 */
package com.galvitor.data.models.shoppingbag

import com.galvitor.data.models.Designer

data class CartProduct(
    val baseCode: String = "",
    val baseProduct: String = "",
    val code: String = "",
    val colour: String = "",
    val designer: Designer = Designer(),
    val name: String = ""
)
