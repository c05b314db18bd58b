/*
 * Four ordered category levels, each able to name the level after it.
 */
package com.galvitor.search.models.enums

enum class CategoryLevel {
    LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4
    ;

    fun nextLevel() =
            when (this) {
                LEVEL_1 -> LEVEL_2
                LEVEL_2 -> LEVEL_3
                LEVEL_3 -> LEVEL_4
                // The last level maps to itself, so repeated calls stop at LEVEL_4.
                LEVEL_4 -> LEVEL_4
            }
}
