/*
 * Holds private sale banner strings, each defaulting to empty, split into headers, discount,
 * apply, link and terms text, plus a default MobileProps.
 */
package com.galvitor.core.models

data class PrivateSaleListing(
    val header1: String = "",
    val header2: String = "",
    val subHeader: String = "",
    val discountText: String = "",
    val applyText: String = "",
    val beforeLinkText: String  = "",
    val linkText: String    = "",
    val afterLinkText: String   = "",
    val termsText: String = "",
    val mobileProps: MobileProps = MobileProps()
)
