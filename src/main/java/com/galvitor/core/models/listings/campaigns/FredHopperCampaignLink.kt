/*
 * Immutable link record of URL, text and image URL, each defaulting to empty.
 */
package com.galvitor.core.models.listings.campaigns

data class FredHopperCampaignLink(
  val url: String = "",
  val text: String = "",
  val imageUrl: String = ""
)
