/*
 * Maps gender strings to the two constants.
 */
package com.galvitor.data.models

import com.galvitor.data.utilities.logging.MLog

enum class Gender(val value: String) {
    MENS("mens"), WOMENS("womens");

    companion object {

        private val map = values().associateBy(Gender::value)

        /**
         * Exact, case-sensitive match; e.g. "Mens" logs an error and returns WOMENS.
         */
        fun fromValue(value: String): Gender =
            map[value] ?: WOMENS.also {
                MLog.e("Unknown gender string $value")
            }
    }
}
