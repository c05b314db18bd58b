/*
 * Turns a parsed private sale listing into its core model and decides whether the listing counts
 * as active.
 */
package com.galvitor.network.models

import com.galvitor.core.models.MobileProps
import com.galvitor.core.models.PrivateSaleListing

/**
 * Active only when type, reason and destination are all null or empty; any non-empty value, even a
 * single space, makes it inactive.
 */
fun PrivateSaleListingResponse.isActive(): Boolean {
    val isTypeBlank = (type == null || type.isEmpty())
    val isReasonBlank = (reason == null || reason.isEmpty())
    val isDestinationBlank = (destination == null || destination.isEmpty())
    return isTypeBlank && isReasonBlank && isDestinationBlank
}

/**
 * Missing texts become empty strings and a missing props block becomes a default MobileProps, so
 * no null reaches these fields.
 */
fun PrivateSaleListingResponse.toModel() : PrivateSaleListing {
    return PrivateSaleListing(
        header1 = header1.orEmpty(),
        header2 = header2.orEmpty(),
        subHeader = subHeader.orEmpty(),
        discountText = discountText.orEmpty(),
        applyText = applyText.orEmpty(),
        beforeLinkText =beforeLinkText.orEmpty(),
        linkText = linkText.orEmpty(),
        afterLinkText = afterLinkText.orEmpty(),
        termsText = termsText.orEmpty(),
        mobileProps = mobilePropsResponse?.toModel() ?: MobileProps()
    )
}
