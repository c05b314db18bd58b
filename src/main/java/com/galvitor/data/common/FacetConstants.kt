/*
 * Facet codes used as string keys. FACETS lists all nine in a fixed order that differs from their
 * declaration order: designer follows the category levels, and country of origin comes last.
 */
package com.galvitor.data.common

object FacetConstants {
    const val CATEGORY_LEVEL_1_CODE = "catLevel1"
    const val CATEGORY_LEVEL_2_CODE = "catLevel2"
    const val CATEGORY_LEVEL_3_CODE = "catLevel3"
    const val COLOUR_CODE = "refinementColour"
    const val COUNTRY_OF_ORIGIN_CODE = "countryOfOrigin"
    const val SHOES_SIZE_CODE = "shoesSize"
    const val CLOTHES_SIZE_CODE = "clothesSize"
    const val DESIGNER_CODE = "designer"
    const val REGION_DISCOUNT_CODE = "regionDiscount"

    /**
     * FACETS holds the same nine codes as the constants above, so a new code needs an entry here
     * to appear in this list.
     */
    val FACETS = arrayOf(
        CATEGORY_LEVEL_1_CODE,
        CATEGORY_LEVEL_2_CODE,
        CATEGORY_LEVEL_3_CODE,
        DESIGNER_CODE,
        COLOUR_CODE,
        SHOES_SIZE_CODE,
        CLOTHES_SIZE_CODE,
        REGION_DISCOUNT_CODE,
        COUNTRY_OF_ORIGIN_CODE
    )
}
