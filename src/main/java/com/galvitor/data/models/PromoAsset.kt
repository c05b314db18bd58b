/*
 * Holds a promo asset's key/value template entries and its gender, read from the JSON field
 * "Gender".
 */
package com.galvitor.data.models

import com.google.gson.annotations.SerializedName

data class PromoAsset(
        val templateData: List<TemplateData>?,
        @SerializedName("Gender")
        val gender: String
) {

        /**
         * Returns the value of the first entry with an exactly matching key, or null when
         * templateData is null or nothing matches.
         */
        fun getValueForKey(target: String): String? {
                return templateData?.firstOrNull { it.key == target }?.value
        }

        data class TemplateData(
                val key: String,
                val value: String
        )
}
