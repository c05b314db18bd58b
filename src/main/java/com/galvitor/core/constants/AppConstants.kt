/*
 * Holds the two gender strings, matching the '/mens' and '/womens' path roots.
 */
package com.galvitor.core.constants

object AppConstants {
    const val GENDER_WOMENS = "womens"
    const val GENDER_MENS = "mens"
}
