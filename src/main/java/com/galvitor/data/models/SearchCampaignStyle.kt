/*
 * Three styles a search campaign can take; SearchCampaign uses NORMAL when none is given.
 */
package com.galvitor.data.models

enum class SearchCampaignStyle {
    NORMAL,
    UNSTOCKED_DESIGNER_LINKS,
    NO_RESULTS
}
