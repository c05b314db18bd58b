/*
 * Wraps a promotion code and a display-ready form of it.
 */
package com.galvitor.data.models.shoppingbag

data class Promotion(val code: String = "") {
    /**
     * Each space becomes an underscore, so "SUMMER SALE" becomes "SUMMER_SALE"; computed once at
     * construction.
     */
    val formattedCode = code.replace(oldValue = " ", newValue = "_")
}
