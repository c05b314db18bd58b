/*
 * Carries a private-sale offer's texts, with the link text split into before, link and after
 * parts, plus status fields and mobile props; each field is nullable and defaults to null.
 */
package com.galvitor.data.api.responses

data class PrivateSaleListingResponse(
    val header1: String? = null,
    val header2: String? = null,
    val subHeader: String? = null,
    val discountText: String? = null,
    val applyText: String? = null,
    val beforeLinkText: String? = null,
    val linkText: String? = null,
    val afterLinkText: String? = null,
    val termsText: String? = null,
    val type: String? = null,
    val reason: String? = null,
    val destination: String? = null,
    val mobileProps: MobilePropsResponse? = null
)
