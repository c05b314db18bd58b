/*
 * Lists the display styles a search campaign can take.
 */
package com.galvitor.search.models.enums

enum class SearchCampaignStyle {
    NORMAL, UNSTOCKED_DESIGNER_LINKS, NO_RESULTS
}
