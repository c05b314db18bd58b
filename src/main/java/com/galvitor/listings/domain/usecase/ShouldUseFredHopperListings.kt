package com.galvitor.listings.domain.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase

/**
 * Determines whether to use FredHopper listings
 */
class ShouldUseFredHopperListings(
    private val database: KeyValueDatabase
) {
    /**
     * Returns true if FredHopper listings should be used.
     */
    fun execute(): Boolean {
        // The default when the key is unset comes from KeyValueDatabase.
        return database.getBoolean("enable-fh-listings")
    }
}
