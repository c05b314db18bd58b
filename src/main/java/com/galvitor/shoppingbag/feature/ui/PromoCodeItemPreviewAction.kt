/*
 * Provides an empty callback where a promo-code item preview needs one.
 */
package com.galvitor.shoppingbag.feature.ui

internal object PromoCodeItemPreviewAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
