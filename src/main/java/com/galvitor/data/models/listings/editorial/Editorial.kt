package com.galvitor.data.models.listings.editorial

import java.util.regex.Pattern

/**
 *
 * Product Data Object
 *
 * Grouping editorial data for: Details, Fit and Description
 *
 * @param description            The display description.
 * @param detailBullets          A collection of bullets to accompany the editorial description.
 * @param sizeAndFitBullets      A collection of bullets to accompany the editorial description.
 */
data class Editorial(
    val description: String = "",
    val detailBullets: String = "",
    val sizeAndFitBullets: String = ""
) {
    /**
     * Description without HTML tags, with non-breaking spaces replaced and whitespace trimmed.
     */
    val descriptionWithoutHTML: String
        get() = this.description
            .replace("<.*?>".toRegex(), "")
            .replace("&nbsp;".toRegex(), " ")
            .trim()
}
