/*
 * Provides a do-nothing callback where a loyalty item needs one.
 */
package com.galvitor.shoppingbag.feature.ui

internal object LoyaltyItemEmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
