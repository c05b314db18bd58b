/*
 * Groups Firestore collection names as compile-time string constants, so callers share one
 * spelling of each.
 */
package com.galvitor.firebase.firestore

object FirestoreConstants {

    object Collections{
        const val FEEDBACK = "feedback"
        const val TAX_INFORMATION = "tax_information"
        const val POPULAR_DESIGNERS_MW = "popular_designers_mw"
        const val POPULAR_DESIGNERS_WW = "popular_designers_ww"
    }
}
