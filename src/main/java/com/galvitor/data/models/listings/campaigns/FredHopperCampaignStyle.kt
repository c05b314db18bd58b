/*
 * Campaign style values; FredHopperCampaign defaults to NORMAL.
 */
package com.galvitor.data.models.listings.campaigns

enum class FredHopperCampaignStyle {
    NORMAL,
    UNSTOCKED_DESIGNER_LINKS,
    NO_RESULTS
}
