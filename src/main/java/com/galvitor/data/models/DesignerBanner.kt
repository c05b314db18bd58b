/*
 * Holds the five text fields of a designer banner.
 */
package com.galvitor.data.models

data class DesignerBanner(
    val designerCategoryName: String,
    val designerDescription: String,
    val comingSoonHeading: String,
    val jpName: String,
    val koName: String
) {
    companion object {
        /**
         * Each read builds a new instance with all fields empty.
         */
        val EMPTY: DesignerBanner
            get() = DesignerBanner("", "", "", "", "")
    }
}
