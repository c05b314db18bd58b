/*
 * Four ordered category depths, each carrying its numeric level, with helpers to step deeper and
 * to parse a name.
 */
package com.galvitor.data.models

enum class CategoryLevel (val level: Int){
    LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4);
    
    fun nextLevel(): CategoryLevel {
        return when (this) {
            LEVEL_1 -> LEVEL_2
            LEVEL_2 -> LEVEL_3
            LEVEL_3 -> LEVEL_4
            // LEVEL_4 is the deepest, so stepping from it stays at LEVEL_4.
            LEVEL_4 -> LEVEL_4
        }
    }
    
    companion object {
        fun fromName(name: String): CategoryLevel {
            if (name == "L1") return LEVEL_1
            if (name == "L2") return LEVEL_2
            if (name == "L3") return LEVEL_3
            // Matching is exact and case-sensitive, so "l1" or "L7" both fall through to LEVEL_4.
            return LEVEL_4
        }
    }
}
