/*
 * Immutable holder for a banner's heading, body, coming-soon heading and two names.
 */
package com.galvitor.data.models

data class Banner(
    val headingText:String,
    val bodyText:String,
    val comingSoonHeading:String,
    val jpName: String,
    val koName: String)
