/*
 * Holds the private-sale display texts and mobile properties; every text defaults to an empty
 * string and mobileProps to a default MobileProps, so it can be built without arguments.
 */
package com.galvitor.data.models

data class PrivateSaleListing(
    val header1: String = "",
    val header2: String = "",
    val subHeader: String = "",
    val discountText: String = "",
    val applyText: String = "",
    val beforeLinkText: String = "",
    val linkText: String = "",
    val afterLinkText: String = "",
    val termsText: String = "",
    val mobileProps: MobileProps = MobileProps()
)
