/*
 * Holds a promotion code and derives a version of it with spaces turned into underscores.
 */
package com.galvitor.core.models.shoppingbag

data class Promotion(val code: String = "") {
    /**
     * Set once at construction and left out of equals and copy; for example "SUMMER SALE" becomes
     * "SUMMER_SALE".
     */
    val formattedCode = code.replace(" ", "_")
}
