/*
 * Maps a private sale listing response to its model, with each missing text field empty.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PrivateSaleListingResponse
import com.galvitor.data.models.MobileProps
import com.galvitor.data.models.PrivateSaleListing

/**
 * Absent mobile props become a default MobileProps.
 */
fun PrivateSaleListingResponse.toModel() = PrivateSaleListing(
    header1.orEmpty(),
    header2.orEmpty(),
    subHeader.orEmpty(),
    discountText.orEmpty(),
    applyText.orEmpty(),
    beforeLinkText.orEmpty(),
    linkText.orEmpty(),
    afterLinkText.orEmpty(),
    termsText.orEmpty(),
    mobileProps?.toModel() ?: MobileProps()
)
