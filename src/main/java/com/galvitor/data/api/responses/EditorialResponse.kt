/*
 * Holds an editorial description with detail and size-and-fit bullet lists, all nullable.
 */
package com.galvitor.data.api.responses

data class EditorialResponse(
    val description: String? = null,
    val detailBullets: List<String>? = null,
    val sizeAndFitBullets: List<String>? = null
) {
    /**
     * Lists all three fields, with nulls printed as null.
     */
    override fun toString(): String = "EditorialResponse(description=$description, detailBullets=$detailBullets, sizeAndFitBullets=$sizeAndFitBullets)"
}
