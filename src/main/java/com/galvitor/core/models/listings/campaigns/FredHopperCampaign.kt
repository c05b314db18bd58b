/*
 * Immutable campaign model whose defaults give empty subtitles, no links and NORMAL style when
 * built without arguments.
 */
package com.galvitor.core.models.listings.campaigns

data class FredHopperCampaign(
  val subtitle1: String = "",
  val subtitle2: String = "",
  val links: List<FredHopperCampaignLink> = emptyList(),
  val style: FredHopperCampaignStyle = FredHopperCampaignStyle.NORMAL,
  val rawStyle: String = ""
)
