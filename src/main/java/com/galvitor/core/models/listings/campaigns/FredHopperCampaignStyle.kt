/*
 * Closed set of the three styles a campaign can carry; FredHopperCampaign defaults to NORMAL.
 */
package com.galvitor.core.models.listings.campaigns

enum class FredHopperCampaignStyle {
    NORMAL, UNSTOCKED_DESIGNER_LINKS, NO_RESULTS
}
